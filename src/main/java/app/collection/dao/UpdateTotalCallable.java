/*
 * Runs the customer DAO's shared reset statement once with three arguments inside a transaction
 * and returns Kotlin's Unit. Arguments are bound by position: the total as a double, the customer
 * id as a long or SQL NULL, and the payment method as text. The statement is acquired from the
 * shared wrapper and returned to it in every case.
 */
package app.collection.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/** @noinspection ALL*/
public final class UpdateTotalCallable implements Callable {
    public final double total;
    public final Long customerId;
    public final String paymentMethod;
    public final CustomerDaoImpl dao;

    public UpdateTotalCallable(CustomerDaoImpl dao, double total, Long customerId, String paymentMethod) {
        this.total = total;
        this.customerId = customerId;
        this.paymentMethod = paymentMethod;
        this.dao = dao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SharedSQLiteStatement wrapper = this.dao.resetStatement;
        RoomDatabase database = this.dao.database;
        SupportSQLiteStatement statement = wrapper.acquire();

        statement.bindDouble(1, this.total);
        Long customerId = this.customerId;
        // A null id is bound as SQL NULL, because unboxing a null Long for bindLong would throw
        // NullPointerException.
        if (customerId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2,  customerId);
        }

        statement.bindString(3, this.paymentMethod);

        try {
            database.beginTransaction();
            try {
                statement.execute();
                // If execute throws, this mark is skipped and endTransaction rolls the statement
                // back.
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
