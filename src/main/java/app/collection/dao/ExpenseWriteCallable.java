/*
 * Runs one write of an ExpenseEntity inside a database transaction for ExpenseDaoImpl: type 0
 * inserts through the DAO's insertAdapter, and any other type updates through its updateAdapter.
 */
package app.collection.dao;

import androidx.room.RoomDatabase;

import com.elveno.app.data.local.entity.ExpenseEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ExpenseWriteCallable implements Callable {
   public final int type;
   public final ExpenseEntity entity;
   public final ExpenseDaoImpl dao;

   public ExpenseWriteCallable(ExpenseDaoImpl dao, ExpenseEntity entity, int type) {
      this.type = type;
      this.entity = entity;
      this.dao = dao;
   }

   public final Unit runInTransaction() {
      switch(this.type) {
      case 0:
         {
            RoomDatabase database = this.dao.database;
            database.beginTransaction();
            try {
               this.dao.insertAdapter.insert(this.entity);
               // Marked successful only after the adapter returns; if the adapter throws,
               // endTransaction runs without this mark and the change is rolled back.
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      default:
         {
            RoomDatabase database = this.dao.database;
            database.beginTransaction();
            try {
               this.dao.updateAdapter.handle(this.entity);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }
   }

   @Override
   public final Object call() {
      switch(this.type) {
      case 0:
         return this.runInTransaction();
      default:
         return this.runInTransaction();
      }
   }
}
