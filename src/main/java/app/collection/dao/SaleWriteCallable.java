/*
 * Performs one write of a single sale through the DAO's insert or update adapter inside a database
 * transaction and returns Unit as the callable's result.
 */
package app.collection.dao;

import com.elveno.app.data.local.entity.SaleEntity;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import kotlin.Unit;

public final class SaleWriteCallable implements Callable {
  public final int kind;

  public final SaleEntity sale;

  public final SaleDaoImpl saleDao;

  public SaleWriteCallable(SaleDaoImpl saleDao, SaleEntity sale, int kind) {
    this.kind = kind;
    this.sale = sale;
    this.saleDao = saleDao;
  }

  // kind 0 inserts the sale, any other kind updates it
  public final Unit saveSale() {
    switch (this.kind) {
      case 0: {
        RoomDatabase db = this.saleDao.database;
        db.beginTransaction();
        try {
          this.saleDao.__insertAdapterOfSaleEntity.insert(this.sale);
          // Reached only if the insert returns; a thrown exception skips it, and endTransaction
          // then rolls the write back.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
      default: {
        RoomDatabase db = this.saleDao.database;
        db.beginTransaction();
        try {
          // The update adapter's handle call runs inside the same begin, mark and end pattern as
          // the insert.
          this.saleDao.__updateAdapterOfSaleEntity.handle(this.sale);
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
        return this.saveSale();
      }
      default: {
        return this.saveSale();
      }
    }
  }
}
