/*
 * Runs the DAO's shared touchStatement once as an update inside a transaction, binding an id, a
 * timestamp and a value, and returns Unit.
 */
package app.collection.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ExecuteUpdateCallable implements Callable {
   public final long timestamp;
   public final String value;
   public final String id;
   public final CollectionDaoImpl dao;

   public ExecuteUpdateCallable(CollectionDaoImpl dao, String id, long timestamp, String value) {
      this.id = id;
      this.timestamp = timestamp;
      this.value = value;
      this.dao = dao;
   }

   @Override
   public final Object call() {
      CollectionDaoImpl dao = this.dao;
      SharedSQLiteStatement touchStatement = dao.touchStatement;
      RoomDatabase database = dao.database;
      SupportSQLiteStatement statement = touchStatement.acquire();
      // Bind positions follow the placeholders of touchStatement's SQL: 1 is the id, 2 the
      // timestamp and 3 the value; reordering them would write values into the wrong columns.
      statement.bindString(1, this.id);
      statement.bindLong(2, this.timestamp);
      statement.bindString(3, this.value);

      Unit unit;
      try {
         // The transaction sits inside the release block, so it ends before the statement goes
         // back to touchStatement.
         database.beginTransaction();
         try {
            statement.executeUpdateDelete();
            // Reached only when executeUpdateDelete returns normally; on an exception the
            // transaction ends without being marked successful.
            database.setTransactionSuccessful();
            unit = Unit.INSTANCE;
         } finally {
            database.endTransaction();
         }
      } finally {
         touchStatement.release(statement);
      }

      // Unit stands for no result; the row count from executeUpdateDelete is dropped.
      return unit;
   }
}
