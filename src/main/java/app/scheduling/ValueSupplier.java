/*
 * Supplier that runs one EventQuery for its event against the context's repository and returns the
 * result. eventNo picks the query mode: 0 yields a Boolean, and any other value yields an
 * Iterable.
 */
package app.scheduling;

import app.event.EventRecord;

import app.storage.AuthRepository2;
import app.storage.EventQuery;

import app.supplier.Supplier;

public final class ValueSupplier implements Supplier {
    public final int eventNo;
    public final DeliveryContext repository;
    public final EventRecord event;

    public ValueSupplier(DeliveryContext deliveryContext, EventRecord evt, int i) {
        this.eventNo = i;
        this.repository = deliveryContext;
        this.event = evt;
    }

    @Override
    public final Object get() {
        Boolean bool;
        switch (this.eventNo) {
            case 0:
                EventRecord evt = this.event;
                DeliveryContext deliveryContext = this.repository;
                AuthRepository2 authRepository2 = (AuthRepository2) deliveryContext.repository;
                // getClass only makes a context without a repository fail fast with
                // NullPointerException.
                authRepository2.getClass();
                bool = (Boolean) authRepository2.execute(new EventQuery(authRepository2, evt, 0));
                // A null query result would throw NullPointerException when it is unboxed here.
                return Boolean.valueOf(bool.booleanValue());
            default:
                DeliveryContext deliveryContext2 = this.repository;
                EventRecord evt2 = this.event;
                AuthRepository2 authRepository22 = (AuthRepository2) deliveryContext2.repository;
                authRepository22.getClass();
                return (Iterable) authRepository22.execute(new EventQuery(authRepository22, evt2, 1));
        }
    }
}
