/*
 * Marks one sale as canceled by running the owning SaleDaoImpl's shared cancel statement with four
 * arguments inside a database transaction. The constructor fixes the status text and captures the
 * timestamp, customer id and sale id. call() acquires the statement, binds the arguments by
 * position, executes it and hands the statement back. It returns Kotlin's Unit so Kotlin callers
 * can treat it as a task with no result.
 */
package app.collection.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/** @noinspection ALL*/
@SuppressWarnings("rawtypes")
public final class CanceledSaleUpdate implements Callable {
    public final String canceledStatus;
    public final Long timestamp;
    public final String customerId;
    public final String saleId;
    public final SaleDaoImpl owner;

    public CanceledSaleUpdate(SaleDaoImpl owner, Long timestamp, String customerId, String saleId) {
        this.canceledStatus = "CANCELED";
        this.timestamp = timestamp;
        this.customerId = customerId;
        this.saleId = saleId;
        this.owner = owner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SharedSQLiteStatement wrapper = this.owner.cancelAdapter;
        RoomDatabase database = this.owner.database;
        SupportSQLiteStatement statement = wrapper.acquire();

        statement.bindString(1, this.canceledStatus);
        Long timestamp = this.timestamp;
        // A null timestamp is bound as SQL NULL, because unboxing a null Long for bindLong would
        // throw NullPointerException.
        if (timestamp == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2,  timestamp);
        }

        String customerId = this.customerId;
        if (customerId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3,  customerId);
        }

        statement.bindString(4, this.saleId);

        // The outer finally returns the statement to the shared wrapper even if beginning the
        // transaction or executing fails.
        try {
            database.beginTransaction();
            try {
                statement.execute();
                // Without this mark, endTransaction rolls the update back, so an exception from
                // execute leaves the table unchanged.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            wrapper.release(statement);
        }


        return Unit.INSTANCE;
    }
}
