/*
 * Supplies the SQL for the shared stock_movements delete statements: type 0 deletes by id, 1 by
 * product, 2 removes rows older than a timestamp, and any other value removes every row.
 */
package app.collection.dao;

import androidx.room.SharedSQLiteStatement;

import com.elveno.app.data.local.database.ElveNoDatabase;

public final class StockMovementDeleteStatement extends SharedSQLiteStatement {
   public final int type;

   public StockMovementDeleteStatement(ElveNoDatabase database, int type) {
      super(database);
      this.type = type;
   }

   @Override
   public final String createQuery() {
      switch(this.type) {
      case 0:
         return "DELETE FROM stock_movements WHERE id = ?";
      case 1:
         return "DELETE FROM stock_movements WHERE productId = ?";
      case 2:
         // The comparison is strictly less than: with ? = 1000 a row stamped 1000 is kept and one
         // stamped 999 is removed.
         return "DELETE FROM stock_movements WHERE timestamp < ?";
      default:
         return "DELETE FROM stock_movements";
      }
   }
}
