/*
 * Runs the queries that ExpenseDaoImpl builds and turns their cursor rows into ExpenseEntity
 * objects or a count. The type set by the DAO picks both the shape of the result and when the
 * RoomSQLiteQuery is released. Types 0, 2 and 3, the Flow queries, map every row into a list
 * through readExpenses and leave the query unreleased after each call, so the same callable can be
 * called again; they release it only in finalize. Type 1 returns one entity or null, and any other
 * type returns the COUNT(*) value; both release the query right after their single run. Every
 * branch closes its cursor in a finally block, so a mapping error still frees it.
 */
package app.collection.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import util.ComposeHelpers;

import com.elveno.app.data.local.entity.ExpenseEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ExpenseQueryCallable implements Callable {
   /**
    * Set by ExpenseDaoImpl: 0 all expenses, 1 by id, 2 by category, 3 by date range, 4 count.
    */
   public final int type;
   /**
    * Arrives with its arguments already bound; this class only runs it and releases it.
    */
   public final RoomSQLiteQuery query;
   public final ExpenseDaoImpl dao;

   public ExpenseQueryCallable(ExpenseDaoImpl dao, RoomSQLiteQuery query, int type) {
      this.type = type;
      this.query = query;
      this.dao = dao;
   }

   /**
    * Rows are added in cursor order, so the ORDER BY date DESC of each query carries into the
    * list. An empty result gives an empty list, not null. All three branches run the same mapping;
    * type 3 reaches it through default.
    */
   public final ArrayList readExpenses() {
      switch(this.type) {
      case 0:
         {
            Cursor cursor = ComposeHelpers.query(this.dao.database, this.query, false);
            ArrayList list;
            try {
               // Indexes are looked up by column name once, before the loop, so the mapping does
               // not depend on the order of columns that SELECT * returns; a missing column throws
               // before any row is read.
               int idIndex = ComposeHelpers.getColumnIndexOrThrow("id", cursor);
               int descriptionIndex = ComposeHelpers.getColumnIndexOrThrow("description", cursor);
               int amountIndex = ComposeHelpers.getColumnIndexOrThrow("amount", cursor);
               int categoryIndex = ComposeHelpers.getColumnIndexOrThrow("category", cursor);
               int dateIndex = ComposeHelpers.getColumnIndexOrThrow("date", cursor);
               int notesIndex = ComposeHelpers.getColumnIndexOrThrow("notes", cursor);
               int supplierIndex = ComposeHelpers.getColumnIndexOrThrow("supplier", cursor);
               int receiptNumberIndex = ComposeHelpers.getColumnIndexOrThrow("receiptNumber", cursor);
               int statusIndex = ComposeHelpers.getColumnIndexOrThrow("status", cursor);
               int createdAtIndex = ComposeHelpers.getColumnIndexOrThrow("createdAt", cursor);
               int updatedAtIndex = ComposeHelpers.getColumnIndexOrThrow("updatedAt", cursor);
               // Sized to the row count so the list does not have to grow while it fills.
               list = new ArrayList<>(cursor.getCount());
               while(cursor.moveToNext()) {
                  String id = cursor.getString(idIndex);
                  String description = cursor.getString(descriptionIndex);
                  double amount = cursor.getDouble(amountIndex);
                  String category = cursor.getString(categoryIndex);
                  long date = cursor.getLong(dateIndex);
                  // Only notes, supplier and receiptNumber are checked for SQL NULL and kept as
                  // null in the entity; the other columns are read directly.
                  String notes = cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex);
                  String supplier = cursor.isNull(supplierIndex) ? null : cursor.getString(supplierIndex);
                  String receiptNumber = cursor.isNull(receiptNumberIndex) ? null : cursor.getString(receiptNumberIndex);
                  String status = cursor.getString(statusIndex);
                  long createdAt = cursor.getLong(createdAtIndex);
                  long updatedAt = cursor.getLong(updatedAtIndex);
                  list.add(new ExpenseEntity(id, description, amount, category, date, notes, supplier, receiptNumber, status, createdAt, updatedAt));
               }
            } finally {
               // Only the cursor is closed here; the query stays held so the Flow can run this
               // callable again.
               cursor.close();
            }
            return list;
         }
      // Same mapping as type 0, used by the category query.
      case 2:
         {
            Cursor cursor = ComposeHelpers.query(this.dao.database, this.query, false);
            ArrayList list;
            try {
               int idIndex = ComposeHelpers.getColumnIndexOrThrow("id", cursor);
               int descriptionIndex = ComposeHelpers.getColumnIndexOrThrow("description", cursor);
               int amountIndex = ComposeHelpers.getColumnIndexOrThrow("amount", cursor);
               int categoryIndex = ComposeHelpers.getColumnIndexOrThrow("category", cursor);
               int dateIndex = ComposeHelpers.getColumnIndexOrThrow("date", cursor);
               int notesIndex = ComposeHelpers.getColumnIndexOrThrow("notes", cursor);
               int supplierIndex = ComposeHelpers.getColumnIndexOrThrow("supplier", cursor);
               int receiptNumberIndex = ComposeHelpers.getColumnIndexOrThrow("receiptNumber", cursor);
               int statusIndex = ComposeHelpers.getColumnIndexOrThrow("status", cursor);
               int createdAtIndex = ComposeHelpers.getColumnIndexOrThrow("createdAt", cursor);
               int updatedAtIndex = ComposeHelpers.getColumnIndexOrThrow("updatedAt", cursor);
               list = new ArrayList<>(cursor.getCount());
               while(cursor.moveToNext()) {
                  String id = cursor.getString(idIndex);
                  String description = cursor.getString(descriptionIndex);
                  double amount = cursor.getDouble(amountIndex);
                  String category = cursor.getString(categoryIndex);
                  long date = cursor.getLong(dateIndex);
                  String notes = cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex);
                  String supplier = cursor.isNull(supplierIndex) ? null : cursor.getString(supplierIndex);
                  String receiptNumber = cursor.isNull(receiptNumberIndex) ? null : cursor.getString(receiptNumberIndex);
                  String status = cursor.getString(statusIndex);
                  long createdAt = cursor.getLong(createdAtIndex);
                  long updatedAt = cursor.getLong(updatedAtIndex);
                  list.add(new ExpenseEntity(id, description, amount, category, date, notes, supplier, receiptNumber, status, createdAt, updatedAt));
               }
            } finally {
               cursor.close();
            }
            return list;
         }
      // Reached by type 3, the date-range query. Types 1 and 4 never call readExpenses, because
      // call handles them itself.
      default:
         {
            Cursor cursor = ComposeHelpers.query(this.dao.database, this.query, false);
            ArrayList list;
            try {
               int idIndex = ComposeHelpers.getColumnIndexOrThrow("id", cursor);
               int descriptionIndex = ComposeHelpers.getColumnIndexOrThrow("description", cursor);
               int amountIndex = ComposeHelpers.getColumnIndexOrThrow("amount", cursor);
               int categoryIndex = ComposeHelpers.getColumnIndexOrThrow("category", cursor);
               int dateIndex = ComposeHelpers.getColumnIndexOrThrow("date", cursor);
               int notesIndex = ComposeHelpers.getColumnIndexOrThrow("notes", cursor);
               int supplierIndex = ComposeHelpers.getColumnIndexOrThrow("supplier", cursor);
               int receiptNumberIndex = ComposeHelpers.getColumnIndexOrThrow("receiptNumber", cursor);
               int statusIndex = ComposeHelpers.getColumnIndexOrThrow("status", cursor);
               int createdAtIndex = ComposeHelpers.getColumnIndexOrThrow("createdAt", cursor);
               int updatedAtIndex = ComposeHelpers.getColumnIndexOrThrow("updatedAt", cursor);
               list = new ArrayList<>(cursor.getCount());
               while(cursor.moveToNext()) {
                  String id = cursor.getString(idIndex);
                  String description = cursor.getString(descriptionIndex);
                  double amount = cursor.getDouble(amountIndex);
                  String category = cursor.getString(categoryIndex);
                  long date = cursor.getLong(dateIndex);
                  String notes = cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex);
                  String supplier = cursor.isNull(supplierIndex) ? null : cursor.getString(supplierIndex);
                  String receiptNumber = cursor.isNull(receiptNumberIndex) ? null : cursor.getString(receiptNumberIndex);
                  String status = cursor.getString(statusIndex);
                  long createdAt = cursor.getLong(createdAtIndex);
                  long updatedAt = cursor.getLong(updatedAtIndex);
                  list.add(new ExpenseEntity(id, description, amount, category, date, notes, supplier, receiptNumber, status, createdAt, updatedAt));
               }
            } finally {
               cursor.close();
            }
            return list;
         }
      }
   }

   /**
    * Types 0, 2 and 3 delegate to readExpenses. Type 1 and the default branch read inline and
    * release the query themselves.
    */
   @Override
   public final Object call() {
      switch(this.type) {
      case 0:
         return this.readExpenses();
      case 1:
         {
            Cursor cursor = ComposeHelpers.query(this.dao.database, this.query, false);
            Object result;
            try {
               int idIndex = ComposeHelpers.getColumnIndexOrThrow("id", cursor);
               int descriptionIndex = ComposeHelpers.getColumnIndexOrThrow("description", cursor);
               int amountIndex = ComposeHelpers.getColumnIndexOrThrow("amount", cursor);
               int categoryIndex = ComposeHelpers.getColumnIndexOrThrow("category", cursor);
               int dateIndex = ComposeHelpers.getColumnIndexOrThrow("date", cursor);
               int notesIndex = ComposeHelpers.getColumnIndexOrThrow("notes", cursor);
               int supplierIndex = ComposeHelpers.getColumnIndexOrThrow("supplier", cursor);
               int receiptNumberIndex = ComposeHelpers.getColumnIndexOrThrow("receiptNumber", cursor);
               int statusIndex = ComposeHelpers.getColumnIndexOrThrow("status", cursor);
               int createdAtIndex = ComposeHelpers.getColumnIndexOrThrow("createdAt", cursor);
               int updatedAtIndex = ComposeHelpers.getColumnIndexOrThrow("updatedAt", cursor);
               // result stays null when the cursor is empty, for example for an unknown id; only
               // the first row is read, and any further rows are ignored.
               result = null;
               if(cursor.moveToFirst()) {
                  String id = cursor.getString(idIndex);
                  String description = cursor.getString(descriptionIndex);
                  double amount = cursor.getDouble(amountIndex);
                  String category = cursor.getString(categoryIndex);
                  long date = cursor.getLong(dateIndex);
                  String notes = cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex);
                  String supplier = cursor.isNull(supplierIndex) ? null : cursor.getString(supplierIndex);
                  String receiptNumber = cursor.isNull(receiptNumberIndex) ? null : cursor.getString(receiptNumberIndex);
                  String status = cursor.getString(statusIndex);
                  long createdAt = cursor.getLong(createdAtIndex);
                  long updatedAt = cursor.getLong(updatedAtIndex);
                  result = new ExpenseEntity(id, description, amount, category, date, notes, supplier, receiptNumber, status, createdAt, updatedAt);
               }
            } finally {
               cursor.close();
               // Released after the cursor is closed, because this one-shot query is not run
               // again; release hands it back to Room's query pool.
               this.query.release();
            }
            return result;
         }
      case 2:
         return this.readExpenses();
      case 3:
         return this.readExpenses();
      default:
         {
            Cursor cursor = ComposeHelpers.query(this.dao.database, this.query, false);
            try {
               // COUNT(*) always yields exactly one row, so the 0 fallback applies only if the
               // cursor has no first row; an empty table gives getInt(0) = 0 either way.
               return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
            } finally {
               cursor.close();
               this.query.release();
            }
         }
      }
   }

   // Queries observed as flows release their statement only when this callable is finalized.
   @Override
   public final void finalize() throws Throwable {
      // Only the Flow types 0, 2 and 3 release here. Types 1 and 4 already released in call, so
      // they skip a second release and fall through to super.finalize().
      switch(this.type) {
      case 0:
         this.query.release();
         return;
      case 2:
         this.query.release();
         return;
      case 3:
         this.query.release();
         return;
      default:
         super.finalize();
         return;
      }
   }
}
