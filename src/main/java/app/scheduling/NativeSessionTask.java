/*
 * Does two unrelated jobs, each tied to one constructor, by storing the constructor's arguments in
 * four untyped fields. Built from two strings, a long and a StaticSessionData, it acts as a
 * deferred handler whose handle asks Crashlytics' native component to prepare a native session.
 * Built from a DeliveryContext, it acts as a Supplier whose get raises stored attempt counts and
 * writes a new time for an event. Calling the method that does not match the constructor used
 * throws ClassCastException.
 */
package app.scheduling;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import app.event.EventRecord;

import app.storage.AttemptCountUpdate;
import app.storage.AuthRepository2;
import app.storage.EventUpdate;

import app.supplier.Supplier;

import app.time.TimeSource;

public final class NativeSessionTask implements Supplier, Deferred.DeferredHandler {
    public final Object context;
    public final Object events;
    public final long offsetMillis;
    public final Object sessionData;

    public NativeSessionTask(String generatorId, String appVersion, long t, StaticSessionData sessionData) {
        this.context = generatorId;
        this.events = appVersion;
        // In this form, handle passes the long on as the session's creation time in seconds.
        this.offsetMillis = t;
        this.sessionData = sessionData;
    }

    public NativeSessionTask(DeliveryContext deliveryContext, Iterable events, EventRecord evt, long t) {
        this.context = deliveryContext;
        this.events = events;
        this.sessionData = evt;
        this.offsetMillis = t;
    }

    @Override
    public final Object get() {
        DeliveryContext deliveryContext = (DeliveryContext) this.context;
        Iterable events = (Iterable) this.events;
        EventRecord firstEvent = (EventRecord) this.sessionData;
        AuthRepository2 repository = (AuthRepository2) deliveryContext.repository;
        // Throws NullPointerException here if the context has no repository.
        repository.getClass();
        // Skipping an empty iterable avoids building an UPDATE with an empty id list.
        if (events.iterator().hasNext()) {
            StringBuilder sb = new StringBuilder("UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in ");
            sb.append(AuthRepository2.idList(events));
            // The attempt-count update is paired with a query that counts, per transport name, the
            // events at 16 or more attempts.
            repository.execute(new AttemptCountUpdate(repository, sb.toString(), "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", 1));
        }
        // The new time is the context clock plus offsetMillis; for example, clock 1,000,000 and
        // offset 5,000 give 1,005,000.
        long currentTimeMillis = ((TimeSource) deliveryContext.clock).currentTimeMillis() + this.offsetMillis;
        repository.execute(new EventUpdate(currentTimeMillis, firstEvent));
        return null;
    }

    @Override
    public final void handle(Provider provider) {
        String generatorId = (String) this.context;
        String appVersion = (String) this.events;
        long sessionCreatedAtSeconds = this.offsetMillis;
        StaticSessionData staticSessionData = (StaticSessionData) this.sessionData;
        ((CrashlyticsNativeComponent) provider.get()).prepareNativeSession(generatorId, appVersion, sessionCreatedAtSeconds, staticSessionData);
    }
}
