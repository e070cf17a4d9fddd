package app.collection.dao;

import androidx.room.SharedSQLiteStatement;

import com.elveno.app.data.local.database.ElveNoDatabase;

/**
 * Shared statements for collections; type selects the SQL, and any value above 3 is the
 * webTemplate update.
 */
public final class CollectionStatement extends SharedSQLiteStatement {
   public final int type;

   public CollectionStatement(ElveNoDatabase database, int type) {
      super(database);
      this.type = type;
   }

   @Override
   public final String createQuery() {
      switch(this.type) {
      case 0:
         return "DELETE FROM collection_items WHERE collectionId = ?";
      case 1:
         return "DELETE FROM collections WHERE id = ?";
      case 2:
         return "DELETE FROM collection_items";
      case 3:
         return "DELETE FROM collections WHERE userId = ?";
      default:
         // Binds, in order, the template, the timestamp and a customer id; instr finds that id as
         // a whole entry of the comma-separated list, so an id inside another id does not match.
         return "UPDATE collections SET webTemplate = ?, updatedAt = ? WHERE instr(\',\' || associatedCustomerIds || \',\', \',\' || ? || \',\') > 0";
      }
   }
}
