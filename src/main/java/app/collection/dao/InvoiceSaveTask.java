/*
 * Writes one InvoiceEntity through InvoiceDaoImpl's adapters inside a Room transaction. Variant 0
 * hands the entity to deleteAdapter.handle, and any other variant hands it to
 * insertAdapter.insert. call returns Unit.
 */
package app.collection.dao;

import androidx.room.RoomDatabase;

import com.elveno.app.data.local.entity.InvoiceEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InvoiceSaveTask implements Callable {
    /**
     * 0 chooses the delete adapter, and every other value chooses the insert adapter.
     */
    public final int variant;
    public final InvoiceEntity invoice;
    public final InvoiceDaoImpl database;

    public InvoiceSaveTask(InvoiceDaoImpl database, InvoiceEntity invoice, int variant) {
        this.variant = variant;
        this.invoice = invoice;
        this.database = database;
    }

    public final Unit persistInvoice() {
        InvoiceEntity entity = this.invoice;
        InvoiceDaoImpl dao = this.database;

        switch (this.variant) {
            case 0:
                RoomDatabase roomDb = dao.database;
                // Opened before the try, so endTransaction only runs after a successful begin.
                // Without setTransactionSuccessful, for example when the adapter throws,
                // endTransaction rolls the write back.
                roomDb.beginTransaction();

                try {
                    dao.deleteAdapter.handle(entity);
                    roomDb.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDb.endTransaction();
                }

            default:
                RoomDatabase roomDb2 = dao.database;
                roomDb2.beginTransaction();

                try {
                    // Same transaction steps as case 0, around the insert adapter.
                    dao.insertAdapter.insert(entity);
                    roomDb2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDb2.endTransaction();
                }
        }
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0:
                return persistInvoice();
            default:
                return persistInvoice();
        }
    }
}
