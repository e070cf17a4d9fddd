/*
 * Writes one row through CollectionResponseDao2's shared statusStatement. It binds category,
 * createdAt, a used flag and content to the statement's four arguments, runs it in a transaction
 * and returns Unit.
 */
package app.collection.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SaveTipTask implements Callable {
    public final String category;
    public final long createdAt;
    /**
     * Always true: the only constructor sets it, so index 3 is always bound as 1.
     */
    public final boolean isUsed;
    public final String content;
    public final CollectionResponseDao2 database;

    public SaveTipTask(CollectionResponseDao2 database, String category, long createdAt, String content) {
        this.category = category;
        this.createdAt = createdAt;
        this.isUsed = true;
        this.content = content;
        this.database = database;
    }

    @Override
    public final Object call() {
        CollectionResponseDao2 database = this.database;
        SharedSQLiteStatement upsertStatement = database.statusStatement;
        RoomDatabase appDatabase = database.roomDatabase;
        SupportSQLiteStatement insertStatement = upsertStatement.acquire();
        insertStatement.bindString(1, category);
        insertStatement.bindLong(2, createdAt);
        // The flag is stored as an integer: 1 for true and 0 for false.
        insertStatement.bindLong(3, isUsed ? 1L : 0L);
        insertStatement.bindString(4, content);

        Unit result;
        try {
            appDatabase.beginTransaction();
            try {
                insertStatement.executeUpdateDelete();
                appDatabase.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                appDatabase.endTransaction();
            }
        } finally {
            // Returns the shared statement for reuse, even when the transaction or the update
            // fails.
            upsertStatement.release(insertStatement);
        }
        return result;
    }
}
