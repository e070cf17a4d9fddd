/*
 * Runs one of two prepared write statements of CollectionResponseDao2 against a single text
 * argument. The variant picks deleteItemsStatement (0) or deleteByCollectionStatement (any other
 * value). executeUpdate acquires that shared statement, binds timeOfDay at index 1, runs it inside
 * a transaction and releases it again. call returns Kotlin's Unit.
 */
package app.collection.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ClearTipUsageTask implements Callable {
    public final CollectionResponseDao2 database;
    public final String timeOfDay;
    /**
     * Selects the statement: 0 for deleteItemsStatement, every other value for
     * deleteByCollectionStatement.
     */
    public final int variant;

    public ClearTipUsageTask(CollectionResponseDao2 database, String timeOfDay, int variant) {
        this.variant = variant;
        this.timeOfDay = timeOfDay;
        this.database = database;
    }

    public final Unit executeUpdate() {
        CollectionResponseDao2 database = this.database;

        switch (this.variant) {
            case 0:
                SharedSQLiteStatement clearUsageStatement = database.deleteItemsStatement;
                RoomDatabase appDatabase = database.roomDatabase;
                // acquire hands out the shared compiled statement, so the release in the outer
                // finally must return it, even when beginTransaction or the update throws.
                SupportSQLiteStatement clearStatement = clearUsageStatement.acquire();
                clearStatement.bindString(1, timeOfDay);

                Unit result;
                try {
                    appDatabase.beginTransaction();
                    try {
                        clearStatement.executeUpdateDelete();
                        // Marking success before endTransaction makes it commit. If
                        // executeUpdateDelete throws, this line is skipped and endTransaction
                        // rolls the change back.
                        appDatabase.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        appDatabase.endTransaction();
                    }
                } finally {
                    clearUsageStatement.release(clearStatement);
                }
                return result;

            default:
                // Same steps as case 0, only against the other shared statement.
                SharedSQLiteStatement clearAllStatement = database.deleteByCollectionStatement;
                RoomDatabase roomDatabase = database.roomDatabase;
                SupportSQLiteStatement clearAllSql = clearAllStatement.acquire();
                clearAllSql.bindString(1, timeOfDay);

                Unit result2;
                try {
                    roomDatabase.beginTransaction();
                    try {
                        clearAllSql.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        result2 = Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    clearAllStatement.release(clearAllSql);
                }
                return result2;
        }
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0:
                return executeUpdate();
            default:
                return executeUpdate();
        }
    }
}
