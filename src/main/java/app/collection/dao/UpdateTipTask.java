/*
 * Runs CollectionResponseDao2's shared syncedStatement once with a tip id and a category, inside a
 * transaction, and returns Unit.
 */
package app.collection.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateTipTask implements Callable {
    public final long tipId;
    public final String category;
    public final CollectionResponseDao2 database;

    public UpdateTipTask(CollectionResponseDao2 database, long tipId, String category) {
        this.tipId = tipId;
        this.category = category;
        this.database = database;
    }

    @Override
    public final Object call() {
        CollectionResponseDao2 database = this.database;
        SharedSQLiteStatement updateTipStatement = database.syncedStatement;
        RoomDatabase appDatabase = database.roomDatabase;
        SupportSQLiteStatement statement = updateTipStatement.acquire();
        // The id goes to the first placeholder and the category to the second, and this order must
        // match the statement's SQL.
        statement.bindLong(1, tipId);
        statement.bindString(2, category);

        Unit result;
        try {
            appDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                appDatabase.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                appDatabase.endTransaction();
            }
        } finally {
            // Releasing in the outer finally returns the shared statement, even when
            // beginTransaction or the update throws. A failed update skips
            // setTransactionSuccessful, so endTransaction rolls the change back.
            updateTipStatement.release(statement);
        }
        return result;
    }
}
