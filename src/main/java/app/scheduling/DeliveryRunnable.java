/*
 * Runnable whose eventNo picks one of two jobs, and each job reads the four untyped fields as
 * different types. With 0, it delivers an EventRecord through a DeliveryContext. When no network
 * is connected, it instead passes the event to the scheduler's send with the next attempt number
 * inside a database transaction, and a SupplierException also leads to a resend with the attempt
 * count raised by one. Once inside the try, every exit from that job runs the Runnable held in
 * eventStore. Any other eventNo forwards the fields to SQLiteDocumentOverlayCache.d.
 */
package app.scheduling;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.google.firebase.firestore.local.SQLiteDocumentOverlayCache;

import java.util.Map;
import java.util.Objects;

import app.event.EventRecord;

import app.storage.AuthRepository2;
import app.storage.EventStoreCallbacks;

import app.supplier.EventStore;
import app.supplier.SupplierException;

import app.time.TimeSource;

import app.ui.PriorityAdapter;

public final class DeliveryRunnable implements Runnable {
    public final int eventNo;
    public final Object sender;
    public final Object callback;
    public final int attempt;
    public final Object eventStore;

    public DeliveryRunnable(Object sender, Object callback, int attempt, Object eventStore, int eventNo) {
        this.eventNo = eventNo;
        this.sender = sender;
        this.callback = callback;
        this.attempt = attempt;
        this.eventStore = eventStore;
    }

    @Override
    public final void run() {
        switch (this.eventNo) {
            case 0:
                DeliveryContext deliveryContext = (DeliveryContext) this.sender;
                EventRecord evt = (EventRecord) this.callback;
                int attempt = this.attempt;
                Runnable runnable = (Runnable) this.eventStore;
                Object scheduler = deliveryContext.sender;
                EventStore eventStore = deliveryContext.eventStore;

                try {
                    EventStoreCallbacks repository = deliveryContext.repository;
                    // A context without a repository throws NullPointerException before anything
                    // is registered or sent; the finally block still runs the completion runnable.
                    Objects.requireNonNull(repository);
                    PriorityAdapter adapter = new PriorityAdapter(repository, 6);
                    ((AuthRepository2) eventStore).register(adapter);
                    // Looks up the system connectivity service; a missing active network is
                    // treated the same as a disconnected one.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) deliveryContext.appContext.getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        AuthRepository2 store = (AuthRepository2) eventStore;
                        SQLiteDatabase database = store.openDatabase();
                        androidx.compose.ui.graphics.colorspace.a lockFailure = new androidx.compose.ui.graphics.colorspace.a(15);
                        // Marks the start of the lock-wait window using the store's own time
                        // source, so the deadline below is measured on the same clock.
                        long startTime = ((TimeSource) store.timeSource).currentTimeMillis();

                        // Retry the transaction start while the database is locked, until the timeout passes.
                        while (true) {
                            try {
                                database.beginTransaction();
                            } catch (SQLiteDatabaseLockedException e) {
                                long now = ((TimeSource) store.timeSource).currentTimeMillis();
                                // retryPolicy.maxAttempts is added to a millisecond start time, so
                                // it acts as a wait in milliseconds. With a value of 1000, the
                                // loop retries about every 50 ms for roughly 20 tries.
                                if (now < store.retryPolicy.maxAttempts + startTime) {
                                    SystemClock.sleep(50L);
                                    continue;
                                }

                                lockFailure.apply(e);
                            }

                            // The offline path gives the scheduler the next attempt number; for
                            // example, attempt 2 becomes 3.
                            int nextAttempt = attempt + 1;

                            try {
                                ((Sender) scheduler).send(evt, nextAttempt, false);
                                // The transaction is marked successful only after send returns. If
                                // send throws, endTransaction in the finally block rolls it back.
                                database.setTransactionSuccessful();
                            } finally {
                                database.endTransaction();
                            }

                            // This return still runs the outer finally, so the completion runnable
                            // fires on the offline path too.
                            return;
                        }
                    }

                    // On the online path, delivery is delegated with the current attempt number,
                    // not an incremented one.
                    deliveryContext.deliver(evt, attempt);
                } catch (SupplierException e) {
                    // A delivery failure surfaces as SupplierException, and the event is resent
                    // with the attempt count one higher. Any other exception propagates once the
                    // finally block has run.
                    ++attempt;
                    ((Sender) scheduler).send(evt, attempt, false);
                } finally {
                    runnable.run();
                }

                return;
            default:
                // Reads the same four fields as an overlay cache, a byte array, an int and a map
                // for the Firestore overlay cache call.
                SQLiteDocumentOverlayCache.d((SQLiteDocumentOverlayCache) this.sender, (byte[]) this.callback, this.attempt, (Map) this.eventStore);
                return;
        }
    }
}
