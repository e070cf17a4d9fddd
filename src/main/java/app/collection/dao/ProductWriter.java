/*
 * Wraps one write of a product row as a Callable: variant 0 passes the entity to the dao's update
 * adapter, and any other variant inserts it through the insertion adapter. Each branch runs in its
 * own transaction on the dao's database, which is committed only when the adapter call returns.
 */
package app.collection.dao;

import androidx.room.RoomDatabase;

import com.elveno.app.data.local.entity.ProductEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ProductWriter implements Callable {
    // 0 runs the update adapter, anything else inserts
    public final int variant;
    public final ProductEntity product;
    public final RoomProductDao dao;

    public ProductWriter(RoomProductDao dao, ProductEntity product, int variant) {
        this.variant = variant;
        this.product = product;
        this.dao = dao;
    }

    public final Unit execute() {
        switch (this.variant) {
            case 0:
                RoomDatabase database = this.dao.database;
                // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in
                // the finally rolls the write back; the exception still reaches whoever invoked
                // call.
                database.beginTransaction();
                try {
                    this.dao.updateAdapter.handle(this.product);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            default:
                RoomDatabase database2 = this.dao.database;
                database2.beginTransaction();
                try {
                    this.dao.insertionAdapter.insert(this.product);
                    database2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database2.endTransaction();
                }
        }
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0:
                return execute();
            default:
                return execute();
        }
    }
}
