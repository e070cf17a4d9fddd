/*
 * Inserts a whole list through one of the collection DAO's insertion adapters in a single
 * transaction, so the list is written in full or, if any insert throws, not at all.
 */
package app.collection.dao;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import kotlin.Unit;

public final class InsertListCallable implements Callable {
  public final int kind;

  /**
   * Passed as one Iterable to the adapter, which inserts each element in list order; an empty list
   * just commits an empty transaction.
   */
  public final List members;

  public final CollectionDaoImpl collectionDao;

  public InsertListCallable(CollectionDaoImpl collectionDao, List members, int kind) {
    this.kind = kind;
    this.members = members;
    this.collectionDao = collectionDao;
  }

  // kind 0 inserts collection items, any other kind collections
  public final Unit insertAll() {
    switch (this.kind) {
      case 0: {
        RoomDatabase db = this.collectionDao.database;
        db.beginTransaction();
        try {
          this.collectionDao.__insertAdapterOfCollectionItemEntity.insert(this.members);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
      default: {
        RoomDatabase db = this.collectionDao.database;
        db.beginTransaction();
        try {
          this.collectionDao.__insertAdapterOfCollectionEntity.insert(this.members);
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
        return this.insertAll();
      }
      default: {
        return this.insertAll();
      }
    }
  }
}
