/*
 * Runs the dao's shared update statement once, with a number bound to its first placeholder and a
 * string to its second, inside a transaction, and returns Unit.
 */
package app.collection.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class IntStringUpdateTask implements Callable {
    public final int count;
    public final String key;
    public final CategoryDao dao;

    public IntStringUpdateTask(int count, CategoryDao dao, String key) {
        this.count = count;
        this.key = key;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        Unit unit;
        SharedSQLiteStatement statement = this.dao.updateStatement;
        RoomDatabase database = this.dao.database;
        int count = this.count;
        String key = this.key;
        // The compiled statement is acquired and bound before the transaction starts. The outer
        // finally therefore hands it back to its SharedSQLiteStatement even if beginTransaction or
        // the update throws, so later callers can acquire it again.
        SupportSQLiteStatement acquire = statement.acquire();
        acquire.bindLong(1, count);
        acquire.bindString(2, key);
        try {
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
                unit = Unit.INSTANCE;
                return unit;
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(acquire);
        }
    }
}
