/*
 * Supplies Room's shared SQL for deleting expenses: type 0 removes the row whose id fills the ?,
 * and any other type value removes every row.
 */
package app.collection.dao;

import androidx.room.SharedSQLiteStatement;

import com.elveno.app.data.local.database.ElveNoDatabase;

public final class ExpenseDeleteStatement extends SharedSQLiteStatement {
   public final int type;

   public ExpenseDeleteStatement(ElveNoDatabase database, int type) {
      super(database);
      this.type = type;
   }

   @Override
   public final String createQuery() {
      switch(this.type) {
      case 0:
         return "DELETE FROM expenses WHERE id = ?";
      default:
         return "DELETE FROM expenses";
      }
   }
}
