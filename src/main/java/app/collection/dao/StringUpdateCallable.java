/*
 * Runs one of three collection DAO statements, picked by kind, with a single string bound as its
 * only parameter inside a write transaction. Each path acquires the shared statement, binds the
 * string at index 1, executes it in a transaction and releases the statement after the transaction
 * ends.
 */
package app.collection.dao;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class StringUpdateCallable implements Callable {
  /**
   * 0 selects __preparedStmtOfUpdateStatus, 1 selects __preparedStmtOfClearItems, and any other
   * value selects __preparedStmtOfDeleteItems.
   */
  public final int kind;

  /**
   * Bound at parameter index 1 in every branch, so the same string feeds whichever statement is
   * chosen.
   */
  public final String userId;

  public final CollectionDaoImpl collectionDao;

  public StringUpdateCallable(CollectionDaoImpl collectionDao, String userId, int kind) {
    this.kind = kind;
    this.userId = userId;
    this.collectionDao = collectionDao;
  }

  // Runs one of the collection statements that take a single string argument
  public final Unit runUpdate() {
    switch (this.kind) {
      case 0: {
        SharedSQLiteStatement shared = this.collectionDao.__preparedStmtOfUpdateStatus;
        RoomDatabase db = this.collectionDao.database;
        SupportSQLiteStatement statement = shared.acquire();
        // Binding happens before the transaction opens; the transaction covers only the execution.
        statement.bindString(1, this.userId);
        try {
          db.beginTransaction();
          try {
            // The affected row count is discarded, and the result is Unit either way.
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          // Released after endTransaction, whether the execution succeeded or threw.
          shared.release(statement);
        }
      }
      case 1: {
        SharedSQLiteStatement shared = this.collectionDao.__preparedStmtOfClearItems;
        RoomDatabase db = this.collectionDao.database;
        SupportSQLiteStatement statement = shared.acquire();
        statement.bindString(1, this.userId);
        try {
          db.beginTransaction();
          try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          shared.release(statement);
        }
      }
      default: {
        SharedSQLiteStatement shared = this.collectionDao.__preparedStmtOfDeleteItems;
        RoomDatabase db = this.collectionDao.database;
        SupportSQLiteStatement statement = shared.acquire();
        statement.bindString(1, this.userId);
        try {
          db.beginTransaction();
          try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          shared.release(statement);
        }
      }
    }
  }

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0: {
        return this.runUpdate();
      }
      case 1: {
        return this.runUpdate();
      }
      default: {
        return this.runUpdate();
      }
    }
  }
}
