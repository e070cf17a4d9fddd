/*
 * Runs one of the category dao's two shared delete statements as a Callable that returns Unit,
 * binding the key string to placeholder 1. Variant 0 uses deleteStatement, and any other variant
 * uses deleteByKeyStatement. Each path acquires the compiled statement, executes it inside a
 * transaction on the dao's database, and hands it back to its SharedSQLiteStatement whatever
 * happens.
 */
package app.collection.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class StringKeyTask implements Callable {
    // 0 runs the delete statement, anything else the delete-by-key statement
    public final int variant;
    public final String key;
    public final CategoryDao dao;

    public StringKeyTask(int variant, CategoryDao dao, String key) {
        this.variant = variant;
        this.key = key;
        this.dao = dao;
    }

    public final Unit execute() {
        Unit unit;
        switch (this.variant) {
            case 0:
                SharedSQLiteStatement statement = this.dao.deleteStatement;
                RoomDatabase database = this.dao.database;
                String key = this.key;
                // The statement is acquired and bound before beginTransaction. The outer finally
                // must therefore cover the transaction as well, returning the statement even if
                // opening the transaction throws.
                SupportSQLiteStatement acquire = statement.acquire();
                acquire.bindString(1, key);
                try {
                    database.beginTransaction();
                    try {
                        // executeUpdateDelete returns the number of affected rows, which is
                        // discarded here. A key that matches nothing still returns Unit without
                        // error.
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
            default:
                // Follows the same acquire, bind, transaction and release order as variant 0, only
                // against the other shared statement.
                SharedSQLiteStatement statement2 = this.dao.deleteByKeyStatement;
                RoomDatabase database2 = this.dao.database;
                String key2 = this.key;
                SupportSQLiteStatement acquire2 = statement2.acquire();
                acquire2.bindString(1, key2);
                try {
                    database2.beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        database2.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                        return unit;
                    } finally {
                        database2.endTransaction();
                    }
                } finally {
                    statement2.release(acquire2);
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
