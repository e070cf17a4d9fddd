/*
 * Performs one write of a single customer through the DAO's Room adapters, wraps it in a database
 * transaction and returns Unit as the callable's result.
 */
package app.collection.dao;

import com.elveno.app.data.local.entity.CustomerEntity;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import kotlin.Unit;

public final class CustomerWriteCallable implements Callable {
  public final int kind;

  public final CustomerEntity customer;

  public final CustomerDaoImpl customerDao;

  public CustomerWriteCallable(CustomerDaoImpl customerDao, CustomerEntity customer, int kind) {
    this.kind = kind;
    this.customer = customer;
    this.customerDao = customerDao;
  }

  // kind 0 inserts the customer, any other kind passes it to the delete adapter
  public final Unit saveCustomer() {
    switch (this.kind) {
      case 0: {
        RoomDatabase db = this.customerDao.database;
        db.beginTransaction();
        try {
          this.customerDao.__insertAdapterOfCustomerEntity.insert(this.customer);
          // Marked successful only after the adapter returns; if the adapter throws,
          // endTransaction in the finally block ends the transaction without this mark, so the
          // write is rolled back.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
      default: {
        RoomDatabase db = this.customerDao.database;
        db.beginTransaction();
        try {
          this.customerDao.__deleteAdapterOfCustomerEntity.handle(this.customer);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }
  }

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0: {
        return this.saveCustomer();
      }
      default: {
        return this.saveCustomer();
      }
    }
  }
}
