/*
 * Wraps one write of a custom category row as a Callable. Variant 0 hands the entity to the dao's
 * delete/update adapter, and any other variant inserts it through the insertion adapter. Each
 * branch runs inside a transaction on the dao's database. If the adapter throws, the transaction
 * is never marked successful and endTransaction rolls it back.
 */
package app.collection.dao;

import androidx.room.RoomDatabase;

import com.elveno.app.data.local.entity.CustomCategoryEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CustomCategoryWriter implements Callable {
    // 0 runs the delete/update adapter, anything else inserts
    public final int variant;
    public final CustomCategoryEntity category;
    public final CategoryDao dao;

    public CustomCategoryWriter(CategoryDao dao, CustomCategoryEntity category, int variant) {
        this.variant = variant;
        this.category = category;
        this.dao = dao;
    }

    public final Unit execute() {
        switch (this.variant) {
            case 0:
                RoomDatabase database = this.dao.database;
                // setTransactionSuccessful is reached only when the adapter returns normally. The
                // finally always ends the transaction, committing on success and rolling back
                // otherwise.
                database.beginTransaction();
                try {
                    this.dao.deleteAdapter.handle(this.category);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            default:
                RoomDatabase database2 = this.dao.database;
                database2.beginTransaction();
                try {
                    this.dao.insertionAdapter.insert(this.category);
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
