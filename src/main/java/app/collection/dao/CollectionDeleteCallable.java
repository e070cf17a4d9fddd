/*
 * Runs one write statement for a single collection id inside a transaction on the owning
 * InvoiceDaoImpl's database and returns Kotlin's Unit. A kind of 0 takes the statement from
 * updateAdapter and binds the id once. Any other kind takes it from twoArgAdapter and binds the id
 * twice. Each branch acquires, binds, executes, commits, ends the transaction and then releases
 * the statement.
 */
package app.collection.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CollectionDeleteCallable implements Callable {
  // Selects which shared statement this callable runs.
  public final int kind;

  public final String collectionId;

  public final InvoiceDaoImpl dao;

  public CollectionDeleteCallable(InvoiceDaoImpl invoiceDaoImpl, String str, int kind) {
    this.kind=kind;
    collectionId=str;
    dao=invoiceDaoImpl;
  }

  public Unit delete() {
    switch (kind) {

      case 0: {
        final SupportSQLiteStatement _stmtVal = dao.updateAdapter.acquire();
        // Bind positions are 1-based, so the id fills the statement's first placeholder.
        int _argIndex = 1;
        _stmtVal.bindString(_argIndex, collectionId);
        try {
        dao.database.beginTransaction();
        try {
          _stmtVal.executeUpdateDelete();
          dao.database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          dao.database.endTransaction();
        }
         } finally {
           // The release sits in the outer finally, after endTransaction, so the statement goes
           // back to its adapter even when the update throws.
           dao.updateAdapter.release(_stmtVal);
         }
      }
    default: {
        // This statement takes the id for both of its arguments.
        final SupportSQLiteStatement _stmtVal = dao.twoArgAdapter.acquire();
        int _argIndex = 1;
        _stmtVal.bindString(_argIndex, collectionId);
        _argIndex = 2;
        _stmtVal.bindString(_argIndex, collectionId);
        try {
        dao.database.beginTransaction();
        try {
          _stmtVal.executeUpdateDelete();
          dao.database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          dao.database.endTransaction();
        }
         } finally {
           dao.twoArgAdapter.release(_stmtVal);
         }
      }
  }
  }

  @Override
  public Object call() {
    switch (kind) {

      case 0: {
        return delete();
      }
    default:
      return delete();
  }
  }
}
