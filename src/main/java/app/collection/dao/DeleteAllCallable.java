/*
 * Runs one shared statement from one of several DAOs, picked by kind, as a single write
 * transaction. Every branch follows the same order: acquire the statement, begin a transaction,
 * execute, mark success, end the transaction, then release the statement. The result is always
 * Unit, and the count of changed rows is dropped.
 */
package app.collection.dao;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class DeleteAllCallable implements Callable {
  /**
   * Maps kind to DAO type and statement: 0 CollectionDaoImpl deleteByUserStatement, 1
   * CustomerDaoImpl updateStatement, 2 ExpenseDaoImpl deleteAllQuery, 3 InspirationTipDaoImpl
   * resetAllQuery, 4 InvoiceDaoImpl clearAdapter, 5 RoomProductDao deleteAllProducts, 6
   * SaleDaoImpl restoreAdapter, and any other value StockMovementDaoImpl deleteAllQuery.
   */
  public final int kind;

  // The DAO whose statement is run; its type depends on kind
  public final Object dao;

  /**
   * Nothing checks that dao matches kind; a mismatch shows up as ClassCastException when
   * runStatement casts it.
   */
  public DeleteAllCallable(Object dao, int kind) {
    this.kind = kind;
    this.dao = dao;
  }

  /**
   * Each case repeats one template over a different DAO. A new kind needs its own case with the
   * matching cast, or it falls into the default branch.
   */
  public final Unit runStatement() {
    switch (this.kind) {
      case 0: {
        // Acquired before the try, so the outer finally releases only a statement that was
        // actually obtained.
        SupportSQLiteStatement statement = ((CollectionDaoImpl) this.dao).deleteByUserStatement.acquire();
        // The transaction is nested inside the statement's try, so it always ends before the
        // statement is released, even when execution throws and the transaction rolls back.
        try {
          ((CollectionDaoImpl) this.dao).database.beginTransaction();
          try {
            // This class binds nothing before execution, and the returned row count is discarded.
            statement.executeUpdateDelete();
            ((CollectionDaoImpl) this.dao).database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            ((CollectionDaoImpl) this.dao).database.endTransaction();
          }
        } finally {
          ((CollectionDaoImpl) this.dao).deleteByUserStatement.release(statement);
        }
      }
      // Same sequence as case 0; only the DAO type and the statement field differ.
      case 1: {
        SupportSQLiteStatement statement = ((CustomerDaoImpl) this.dao).updateStatement.acquire();
        try {
          ((CustomerDaoImpl) this.dao).database.beginTransaction();
          try {
            statement.executeUpdateDelete();
            ((CustomerDaoImpl) this.dao).database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            ((CustomerDaoImpl) this.dao).database.endTransaction();
          }
        } finally {
          ((CustomerDaoImpl) this.dao).updateStatement.release(statement);
        }
      }
      case 2: {
        SupportSQLiteStatement statement = ((ExpenseDaoImpl) this.dao).deleteAllQuery.acquire();
        try {
          ((ExpenseDaoImpl) this.dao).database.beginTransaction();
          try {
            statement.executeUpdateDelete();
            ((ExpenseDaoImpl) this.dao).database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            ((ExpenseDaoImpl) this.dao).database.endTransaction();
          }
        } finally {
          ((ExpenseDaoImpl) this.dao).deleteAllQuery.release(statement);
        }
      }
      case 3: {
        // Runs resetAllQuery rather than a delete, but the transaction is shaped the same way.
        SupportSQLiteStatement statement = ((InspirationTipDaoImpl) this.dao).resetAllQuery.acquire();
        try {
          ((InspirationTipDaoImpl) this.dao).database.beginTransaction();
          try {
            statement.executeUpdateDelete();
            ((InspirationTipDaoImpl) this.dao).database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            ((InspirationTipDaoImpl) this.dao).database.endTransaction();
          }
        } finally {
          ((InspirationTipDaoImpl) this.dao).resetAllQuery.release(statement);
        }
      }
      case 4: {
        SupportSQLiteStatement statement = ((InvoiceDaoImpl) this.dao).clearAdapter.acquire();
        try {
          ((InvoiceDaoImpl) this.dao).database.beginTransaction();
          try {
            statement.executeUpdateDelete();
            ((InvoiceDaoImpl) this.dao).database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            ((InvoiceDaoImpl) this.dao).database.endTransaction();
          }
        } finally {
          ((InvoiceDaoImpl) this.dao).clearAdapter.release(statement);
        }
      }
      case 5: {
        SupportSQLiteStatement statement = ((RoomProductDao) this.dao).deleteAllProducts.acquire();
        try {
          ((RoomProductDao) this.dao).database.beginTransaction();
          try {
            statement.executeUpdateDelete();
            ((RoomProductDao) this.dao).database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            ((RoomProductDao) this.dao).database.endTransaction();
          }
        } finally {
          ((RoomProductDao) this.dao).deleteAllProducts.release(statement);
        }
      }
      case 6: {
        SupportSQLiteStatement statement = ((SaleDaoImpl) this.dao).restoreAdapter.acquire();
        try {
          ((SaleDaoImpl) this.dao).database.beginTransaction();
          try {
            statement.executeUpdateDelete();
            ((SaleDaoImpl) this.dao).database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            ((SaleDaoImpl) this.dao).database.endTransaction();
          }
        } finally {
          ((SaleDaoImpl) this.dao).restoreAdapter.release(statement);
        }
      }
      // Any kind above 6, or below 0, lands here and expects a StockMovementDaoImpl.
      default: {
        SupportSQLiteStatement statement = ((StockMovementDaoImpl) this.dao).deleteAllQuery.acquire();
        try {
          ((StockMovementDaoImpl) this.dao).database.beginTransaction();
          try {
            statement.executeUpdateDelete();
            ((StockMovementDaoImpl) this.dao).database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            ((StockMovementDaoImpl) this.dao).database.endTransaction();
          }
        } finally {
          ((StockMovementDaoImpl) this.dao).deleteAllQuery.release(statement);
        }
      }
    }
  }

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0: {
        return this.runStatement();
      }
      case 1: {
        return this.runStatement();
      }
      case 2: {
        return this.runStatement();
      }
      case 3: {
        return this.runStatement();
      }
      case 4: {
        return this.runStatement();
      }
      case 5: {
        return this.runStatement();
      }
      case 6: {
        return this.runStatement();
      }
      default: {
        return this.runStatement();
      }
    }
  }
}
