/*
 * Runs a stock movement read chosen by id. Ids 0 and 1 map every row to a StockMovementEntity
 * list, and any other id reads the first row into a StockMovementSummary or null. The list path
 * finds its columns by name. The summary reads columns 0 to 4 by position, so its query must
 * return three integers and then two doubles, in that order. Summary runs release their statement
 * at once, while list runs only close the cursor and leave the release to finalize.
 */
package app.collection.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.elveno.app.data.local.dao.StockMovementSummary;
import com.elveno.app.data.local.entity.StockMovementEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import util.ComposeHelpers;

public final class StockMovementQueryCallable implements Callable {
   /**
    * Read by both call and finalize, so it decides both the result shape and whether the statement
    * outlives the run.
    */
   public final int id;
   public final StockMovementDaoImpl dao;
   public final RoomSQLiteQuery statement;

   public StockMovementQueryCallable(StockMovementDaoImpl dao, RoomSQLiteQuery statement, int id) {
      this.id = id;
      this.statement = statement;
      this.dao = dao;
   }

   // Reads the first row as a summary; returns null when the query yields no rows.
   public final StockMovementSummary querySummary() {
      StockMovementSummary summary = null;
      StockMovementDaoImpl dao = this.dao;
      RoomSQLiteQuery statement = this.statement;
      Cursor cursor = ComposeHelpers.queryCursor(dao.database, statement, false);

      try {
         if (cursor.moveToFirst()) {
            // Positions 0 to 2 are read as ints and 3 to 4 as doubles; for example, the row (3, 2,
            // 1, 10.5, 4.0) passes those values to the constructor in that order.
            summary = new StockMovementSummary(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getDouble(3), cursor.getDouble(4));
         }
      } finally {
         cursor.close();
         // Released here because summary ids fall to the default branch of finalize, which leaves
         // the statement alone.
         statement.release();
      }

      return summary;
   }

   /**
    * Maps every row to an entity in cursor order; a query with no rows gives an empty list, not
    * null.
    */
   public final ArrayList queryMovements() {
      StockMovementDaoImpl dao = this.dao;
      RoomSQLiteQuery statement = this.statement;
      Cursor cursor = ComposeHelpers.queryCursor(dao.database, statement, false);

      ArrayList movements;
      try {
         // Each index is resolved by name once, before the row loop.
         int idIndex = ComposeHelpers.getColumnIndex("id", cursor);
         int productIdIndex = ComposeHelpers.getColumnIndex("productId", cursor);
         int movementTypeIndex = ComposeHelpers.getColumnIndex("movementType", cursor);
         int quantityIndex = ComposeHelpers.getColumnIndex("quantity", cursor);
         int reasonIndex = ComposeHelpers.getColumnIndex("reason", cursor);
         int descriptionIndex = ComposeHelpers.getColumnIndex("description", cursor);
         int referenceIdIndex = ComposeHelpers.getColumnIndex("referenceId", cursor);
         int unitCostIndex = ComposeHelpers.getColumnIndex("unitCost", cursor);
         int previousStockIndex = ComposeHelpers.getColumnIndex("previousStock", cursor);
         int newStockIndex = ComposeHelpers.getColumnIndex("newStock", cursor);
         int userIdIndex = ComposeHelpers.getColumnIndex("userId", cursor);
         int timestampIndex = ComposeHelpers.getColumnIndex("timestamp", cursor);
         int notesIndex = ComposeHelpers.getColumnIndex("notes", cursor);
         // Presized to the row count: 12 rows give capacity 12.
         movements = new ArrayList(cursor.getCount());

         while (cursor.moveToNext()) {
            String movementId = cursor.getString(idIndex);
            String productId = cursor.getString(productIdIndex);
            String movementType = cursor.getString(movementTypeIndex);
            int quantity = cursor.getInt(quantityIndex);
            String reason = cursor.getString(reasonIndex);
            // description, referenceId, unitCost, userId and notes are checked with isNull and may
            // be null; the other columns are read directly.
            String description;
            if (cursor.isNull(descriptionIndex)) {
               description = null;
            } else {
               description = cursor.getString(descriptionIndex);
            }

            String referenceId;
            if (cursor.isNull(referenceIdIndex)) {
               referenceId = null;
            } else {
               referenceId = cursor.getString(referenceIdIndex);
            }

            // Boxed so that a SQL NULL stays null and can be told apart from a real cost of 0.
            Double unitCost;
            if (cursor.isNull(unitCostIndex)) {
               unitCost = null;
            } else {
               unitCost = Double.valueOf(cursor.getDouble(unitCostIndex));
            }

            int previousStock = cursor.getInt(previousStockIndex);
            int newStock = cursor.getInt(newStockIndex);
            String userId;
            if (cursor.isNull(userIdIndex)) {
               userId = null;
            } else {
               userId = cursor.getString(userIdIndex);
            }

            long timestamp = cursor.getLong(timestampIndex);
            String notes;
            if (cursor.isNull(notesIndex)) {
               notes = null;
            } else {
               notes = cursor.getString(notesIndex);
            }

            StockMovementEntity movement = new StockMovementEntity(movementId, productId, movementType, quantity, reason, description, referenceId, unitCost, previousStock, newStock, userId, timestamp, notes);
            movements.add(movement);
         }
      } finally {
         // Unlike querySummary, the statement is not released here; finalize releases it for ids 0
         // and 1.
         cursor.close();
      }

      return movements;
   }

   @Override
   public final Object call() {
      Object result;
      // Ids 0 and 1 both take the list path, while 2 and any other value take the summary path.
      switch(this.id){
         case 0: {
            result = this.queryMovements();
            break;
         }
         case 1: {
            result = this.queryMovements();
            break;
         }
         case 2: {
            result = this.querySummary();
            break;
         }
         default: {
            result = this.querySummary();
         }
      }

      return result;
   }

   // List queries keep their statement for repeated runs and release it only when this callable is collected.
   @Override
   public final void finalize() throws Throwable {
      // Other ids only defer to Object.finalize, because querySummary has already released their
      // statement.
      switch(this.id){
         case 0: {
            this.statement.release();
            return;
         }
         case 1: {
            this.statement.release();
            return;
         }
         default: {
            super.finalize();
            return;
         }
      }
   }
}
