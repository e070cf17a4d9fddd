/*
 * Runs Room queries on the customers table and turns cursor rows into CustomerEntity objects or a
 * count. The kind chosen at construction decides the result: 0 builds a list of every row, 1 and 2
 * return the first row or null, and any other kind returns the first column of the first row as an
 * Integer. Each path opens a cursor on the DAO's database with the stored query and closes it
 * before returning. Kinds other than 0 also release the query at the end of call, while kind 0
 * releases it only in finalize, so a kind 0 instance can be called more than once.
 */
package app.collection.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.elveno.app.data.local.entity.CustomerEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import util.ComposeHelpers;

public final class CustomerQueryCallable implements Callable {
  /**
   * Selects both the query path in call and what finalize does; every value above 2 falls to the
   * count path.
   */
  public final int kind;

  /**
   * Owned by this callable: it is released after each single-row or count call, and for kind 0
   * only when the object is finalized.
   */
  public final RoomSQLiteQuery query;

  public final CustomerDaoImpl customerDao;

  public CustomerQueryCallable(CustomerDaoImpl customerDao, RoomSQLiteQuery query, int kind) {
    this.kind = kind;
    this.query = query;
    this.customerDao = customerDao;
  }

  /**
   * Both switch branches run the same code. Either way only the first row is read, any further
   * rows are ignored, and an empty result gives null.
   */
  public final CustomerEntity findCustomer() {
    switch (this.kind) {
      case 1: {
        Cursor cursor = ComposeHelpers.query(this.customerDao.database, this.query, false);
        try {
          // Column positions are looked up by name once, before any row is read, so the reads
          // below use plain indexes.
          int id = ComposeHelpers.mapColumnIndex("id", cursor);
          int name = ComposeHelpers.mapColumnIndex("name", cursor);
          int companyName = ComposeHelpers.mapColumnIndex("companyName", cursor);
          int email = ComposeHelpers.mapColumnIndex("email", cursor);
          int phone = ComposeHelpers.mapColumnIndex("phone", cursor);
          int address = ComposeHelpers.mapColumnIndex("address", cursor);
          int totalPurchases = ComposeHelpers.mapColumnIndex("totalPurchases", cursor);
          int lastPurchaseDate = ComposeHelpers.mapColumnIndex("lastPurchaseDate", cursor);
          int notes = ComposeHelpers.mapColumnIndex("notes", cursor);
          int createdAt = ComposeHelpers.mapColumnIndex("createdAt", cursor);
          int accessToken = ComposeHelpers.mapColumnIndex("accessToken", cursor);
          CustomerEntity result;
          if (cursor.moveToFirst()) {
            // id and name are read without a null check, unlike the optional text columns that
            // follow.
            String tmpId = cursor.getString(id);
            String tmpName = cursor.getString(name);
            String tmpCompanyName = cursor.isNull(companyName) ? null : cursor.getString(companyName);
            String tmpEmail = cursor.isNull(email) ? null : cursor.getString(email);
            String tmpPhone = cursor.isNull(phone) ? null : cursor.getString(phone);
            String tmpAddress = cursor.isNull(address) ? null : cursor.getString(address);
            double tmpTotalPurchases = cursor.getDouble(totalPurchases);
            // Boxed as Long so that a NULL lastPurchaseDate stays null instead of becoming a
            // number.
            Long tmpLastPurchaseDate = cursor.isNull(lastPurchaseDate) ? null : Long.valueOf(cursor.getLong(lastPurchaseDate));
            String tmpNotes = cursor.isNull(notes) ? null : cursor.getString(notes);
            long tmpCreatedAt = cursor.getLong(createdAt);
            String tmpAccessToken = cursor.isNull(accessToken) ? null : cursor.getString(accessToken);
            result = new CustomerEntity(tmpId, tmpName, tmpCompanyName, tmpEmail, tmpPhone, tmpAddress, tmpTotalPurchases, tmpLastPurchaseDate, tmpNotes, tmpCreatedAt, tmpAccessToken);
          } else {
            result = null;
          }
          CustomerEntity tmp = (CustomerEntity) result;
          return tmp;
        } finally {
          // Runs on return and on exceptions, so the cursor is closed and the query released even
          // when mapping a row throws; calling this instance again would reuse a query that has
          // already been released.
          cursor.close();
          this.query.release();
        }
      }
      default: {
        Cursor cursor = ComposeHelpers.query(this.customerDao.database, this.query, false);
        try {
          int id = ComposeHelpers.mapColumnIndex("id", cursor);
          int name = ComposeHelpers.mapColumnIndex("name", cursor);
          int companyName = ComposeHelpers.mapColumnIndex("companyName", cursor);
          int email = ComposeHelpers.mapColumnIndex("email", cursor);
          int phone = ComposeHelpers.mapColumnIndex("phone", cursor);
          int address = ComposeHelpers.mapColumnIndex("address", cursor);
          int totalPurchases = ComposeHelpers.mapColumnIndex("totalPurchases", cursor);
          int lastPurchaseDate = ComposeHelpers.mapColumnIndex("lastPurchaseDate", cursor);
          int notes = ComposeHelpers.mapColumnIndex("notes", cursor);
          int createdAt = ComposeHelpers.mapColumnIndex("createdAt", cursor);
          int accessToken = ComposeHelpers.mapColumnIndex("accessToken", cursor);
          CustomerEntity result;
          if (cursor.moveToFirst()) {
            String tmpId = cursor.getString(id);
            String tmpName = cursor.getString(name);
            String tmpCompanyName = cursor.isNull(companyName) ? null : cursor.getString(companyName);
            String tmpEmail = cursor.isNull(email) ? null : cursor.getString(email);
            String tmpPhone = cursor.isNull(phone) ? null : cursor.getString(phone);
            String tmpAddress = cursor.isNull(address) ? null : cursor.getString(address);
            double tmpTotalPurchases = cursor.getDouble(totalPurchases);
            Long tmpLastPurchaseDate = cursor.isNull(lastPurchaseDate) ? null : Long.valueOf(cursor.getLong(lastPurchaseDate));
            String tmpNotes = cursor.isNull(notes) ? null : cursor.getString(notes);
            long tmpCreatedAt = cursor.getLong(createdAt);
            String tmpAccessToken = cursor.isNull(accessToken) ? null : cursor.getString(accessToken);
            result = new CustomerEntity(tmpId, tmpName, tmpCompanyName, tmpEmail, tmpPhone, tmpAddress, tmpTotalPurchases, tmpLastPurchaseDate, tmpNotes, tmpCreatedAt, tmpAccessToken);
          } else {
            result = null;
          }
          CustomerEntity tmp = (CustomerEntity) result;
          return tmp;
        } finally {
          cursor.close();
          this.query.release();
        }
      }
    }
  }

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0: {
        // The list query is released on finalization, not after each call
        Cursor cursor = ComposeHelpers.query(this.customerDao.database, this.query, false);
        try {
          int id = ComposeHelpers.mapColumnIndex("id", cursor);
          int name = ComposeHelpers.mapColumnIndex("name", cursor);
          int companyName = ComposeHelpers.mapColumnIndex("companyName", cursor);

          int email = ComposeHelpers.mapColumnIndex("email", cursor);
          int phone = ComposeHelpers.mapColumnIndex("phone", cursor);
          int address = ComposeHelpers.mapColumnIndex("address", cursor);
          int totalPurchases = ComposeHelpers.mapColumnIndex("totalPurchases", cursor);
          int lastPurchaseDate = ComposeHelpers.mapColumnIndex("lastPurchaseDate", cursor);
          int notes = ComposeHelpers.mapColumnIndex("notes", cursor);
          int createdAt = ComposeHelpers.mapColumnIndex("createdAt", cursor);
          int accessToken = ComposeHelpers.mapColumnIndex("accessToken", cursor);
          // Presized from getCount: a result of three rows allocates room for three and yields a
          // list of three CustomerEntity objects in cursor order.
          ArrayList items = new ArrayList(cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row; an empty
          // result returns an empty list, never null.
          while (cursor.moveToNext()) {
            CustomerEntity item;
            String tmpId = cursor.getString(id);
            String tmpName = cursor.getString(name);
            String tmpCompanyName = cursor.isNull(companyName) ? null : cursor.getString(companyName);
            String tmpEmail = cursor.isNull(email) ? null : cursor.getString(email);
            String tmpPhone = cursor.isNull(phone) ? null : cursor.getString(phone);
            String tmpAddress = cursor.isNull(address) ? null : cursor.getString(address);
            double tmpTotalPurchases = cursor.getDouble(totalPurchases);
            Long tmpLastPurchaseDate = cursor.isNull(lastPurchaseDate) ? null : Long.valueOf(cursor.getLong(lastPurchaseDate));
            String tmpNotes = cursor.isNull(notes) ? null : cursor.getString(notes);
            long tmpCreatedAt = cursor.getLong(createdAt);
            String tmpAccessToken = cursor.isNull(accessToken) ? null : cursor.getString(accessToken);
            item = new CustomerEntity(tmpId, tmpName, tmpCompanyName, tmpEmail, tmpPhone, tmpAddress, tmpTotalPurchases, tmpLastPurchaseDate, tmpNotes, tmpCreatedAt, tmpAccessToken);
            items.add(item);
          }
          return items;
        } finally {
          cursor.close();
        }
      }
      case 1:
        return this.findCustomer();
      case 2:
        return this.findCustomer();
      default: {
        // The count path maps no named columns and relies on the query's value being in the first
        // column.
        Cursor cursor = ComposeHelpers.query(this.customerDao.database, this.query, false);
        try {
          Object result;
          if (cursor.moveToFirst()) {
            // Reads column 0 of the first row, so a query whose first row holds 5 returns Integer
            // 5.
            result = Integer.valueOf(cursor.getInt(0));
          } else {
            // A result with no rows gives 0 rather than null.
            result = Integer.valueOf(0);
          }
          Object tmp = (Object) result;
          return tmp;
        } finally {
          cursor.close();
          this.query.release();
        }
      }
    }
  }

  @Override
  public final void finalize() throws Throwable {
    switch (this.kind) {
      case 0: {
        this.query.release();
        break;
      }
      default: {
        super.finalize();
        break;
      }
    }
  }
}
