/*
 * Runs one of three read paths chosen by id. Id 0 builds a list of collections, each paired with
 * an item list, and id 1 builds the first matching collection with its items or null. Any other id
 * returns an integer count. Both item paths work inside a transaction and read the cursor twice.
 * The first pass gathers each distinct collection id into an ArrayMap of empty lists, which is
 * handed to the DAO's attachCollectionItems; the second pass builds entities and looks up each
 * list by id. The single and count paths release their statement at the end of the run, while the
 * list path keeps it until finalize.
 */
package app.collection.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.elveno.app.data.local.entity.CollectionEntity;
import com.elveno.app.data.local.entity.CollectionWithItemsEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.collection.ArrayMap;

import util.ComposeHelpers;

public final class CollectionQueryCallable implements Callable {
   /**
    * Selects the path in both call and finalize, so the same value decides what is read and when
    * the statement is released.
    */
   public final int id;
   public final CollectionDaoImpl dao;
   /**
    * The query's columns must match what the chosen path reads: named collection columns for ids 0
    * and 1, and the count in column 0 for the rest.
    */
   public final RoomSQLiteQuery statement;

   public CollectionQueryCallable(CollectionDaoImpl dao, RoomSQLiteQuery statement, int id) {
      this.id = id;
      this.statement = statement;
      this.dao = dao;
   }

   // Loads the first matching collection with its items inside a transaction; null when there is none.
   private final CollectionWithItemsEntity queryCollectionWithItems() {
      CollectionDaoImpl dao = this.dao;
      RoomSQLiteQuery statement = this.statement;
      RoomDatabase database = dao.database;
      // The parent query and the attachCollectionItems call both run inside this one transaction.
      database.beginTransaction();

      try {
         Cursor cursor = ComposeHelpers.queryCursor(database, statement, true);

         try {
            // Each index is resolved by column name once, before either pass over the rows.
            int idIndex = ComposeHelpers.getColumnIndex("id", cursor);
            int userIdIndex = ComposeHelpers.getColumnIndex("userId", cursor);
            int nameIndex = ComposeHelpers.getColumnIndex("name", cursor);
            int descriptionIndex = ComposeHelpers.getColumnIndex("description", cursor);
            int customerIdsIndex = ComposeHelpers.getColumnIndex("associatedCustomerIds", cursor);
            int createdAtIndex = ComposeHelpers.getColumnIndex("createdAt", cursor);
            int updatedAtIndex = ComposeHelpers.getColumnIndex("updatedAt", cursor);
            int statusIndex = ComposeHelpers.getColumnIndex("status", cursor);
            int colorIndex = ComposeHelpers.getColumnIndex("color", cursor);
            int enableChatIndex = ComposeHelpers.getColumnIndex("enableChat", cursor);
            int webTemplateIndex = ComposeHelpers.getColumnIndex("webTemplate", cursor);
            // Maps collection id to a fresh list; starting at capacity 0, it grows as distinct ids
            // are added.
            ArrayMap itemsMap = new ArrayMap(0);

            while (cursor.moveToNext()) {
               String key = cursor.getString(idIndex);
               // A repeated id, such as two rows with id "a", still gets only one list, so both
               // entities built from those rows would share it.
               if (!itemsMap.containsKey(key)) {
                  itemsMap.put(key, new ArrayList());
               }
            }

            // Rewinds after the key pass; moveToFirst below would reposition the cursor even
            // without it.
            cursor.moveToPosition(-1);
            // The map is handed over before any entity is built, and each collection then reads
            // its list back by the same id key.
            dao.attachCollectionItems(itemsMap);

            CollectionWithItemsEntity result;
            // Only the first row becomes the result; later rows only contributed keys to the map.
            if (cursor.moveToFirst()) {
               String collectionId = cursor.getString(idIndex);
               String userId = cursor.getString(userIdIndex);
               String name = cursor.getString(nameIndex);
               // Only description and color go through isNull checks, so only they can come back
               // null; the other columns are read directly.
               String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
               String customerIds = cursor.getString(customerIdsIndex);
               long createdAt = cursor.getLong(createdAtIndex);
               long updatedAt = cursor.getLong(updatedAtIndex);
               String status = cursor.getString(statusIndex);
               String color = cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex);
               // Stored as an integer: 0 gives false and any nonzero value, such as 1 or 2, gives
               // true.
               boolean enableChat = cursor.getInt(enableChatIndex) != 0;
               String webTemplate = cursor.getString(webTemplateIndex);
               CollectionEntity collection = new CollectionEntity(collectionId, userId, name, description, customerIds, createdAt, updatedAt, status, color, enableChat, webTemplate);
               ArrayList items = (ArrayList) itemsMap.get(cursor.getString(idIndex));
               result = new CollectionWithItemsEntity(collection, items);
            } else {
               result = null;
            }

            // Set only after the result is built; an exception before this point reaches
            // endTransaction without the mark, so the transaction is not committed.
            database.setTransactionSuccessful();
            return result;
         } finally {
            cursor.close();
            // This path runs once, so the statement is released here rather than in finalize.
            statement.release();
         }
      } finally {
         database.endTransaction();
      }
   }

   // Loads every matching collection with its items inside a transaction.
   private final ArrayList queryCollectionsWithItems() {
      CollectionDaoImpl dao = this.dao;
      RoomSQLiteQuery statement = this.statement;
      RoomDatabase database = dao.database;
      database.beginTransaction();

      try {
         Cursor cursor = ComposeHelpers.queryCursor(database, statement, true);

         try {
            int idIndex = ComposeHelpers.getColumnIndex("id", cursor);
            int userIdIndex = ComposeHelpers.getColumnIndex("userId", cursor);
            int nameIndex = ComposeHelpers.getColumnIndex("name", cursor);
            int descriptionIndex = ComposeHelpers.getColumnIndex("description", cursor);
            int customerIdsIndex = ComposeHelpers.getColumnIndex("associatedCustomerIds", cursor);
            int createdAtIndex = ComposeHelpers.getColumnIndex("createdAt", cursor);
            int updatedAtIndex = ComposeHelpers.getColumnIndex("updatedAt", cursor);
            int statusIndex = ComposeHelpers.getColumnIndex("status", cursor);
            int colorIndex = ComposeHelpers.getColumnIndex("color", cursor);
            int enableChatIndex = ComposeHelpers.getColumnIndex("enableChat", cursor);
            int webTemplateIndex = ComposeHelpers.getColumnIndex("webTemplate", cursor);
            ArrayMap itemsMap = new ArrayMap(0);

            while (cursor.moveToNext()) {
               String key = cursor.getString(idIndex);
               if (!itemsMap.containsKey(key)) {
                  itemsMap.put(key, new ArrayList());
               }
            }

            // Needed here because the key pass left the cursor after the last row; without the
            // rewind the loop below reads nothing and returns an empty list.
            cursor.moveToPosition(-1);
            dao.attachCollectionItems(itemsMap);
            // Presized to the row count: 5 rows give capacity 5, so the list never has to grow.
            ArrayList result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
               String collectionId = cursor.getString(idIndex);
               String userId = cursor.getString(userIdIndex);
               String name = cursor.getString(nameIndex);
               String description;
               if (cursor.isNull(descriptionIndex)) {
                  description = null;
               } else {
                  description = cursor.getString(descriptionIndex);
               }

               String customerIds = cursor.getString(customerIdsIndex);
               long createdAt = cursor.getLong(createdAtIndex);
               long updatedAt = cursor.getLong(updatedAtIndex);
               String status = cursor.getString(statusIndex);
               String color;
               if (cursor.isNull(colorIndex)) {
                  color = null;
               } else {
                  color = cursor.getString(colorIndex);
               }

               boolean enableChat = cursor.getInt(enableChatIndex) != 0;
               String webTemplate = cursor.getString(webTemplateIndex);
               CollectionEntity collection = new CollectionEntity(collectionId, userId, name, description, customerIds, createdAt, updatedAt, status, color, enableChat, webTemplate);
               ArrayList items = (ArrayList) itemsMap.get(cursor.getString(idIndex));
               CollectionWithItemsEntity entry = new CollectionWithItemsEntity(collection, items);
               result.add(entry);
            }

            database.setTransactionSuccessful();
            return result;
         } finally {
            // Only the cursor is closed; the statement stays acquired so the query can run again.
            cursor.close();
         }
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public final Object call() {
      Object result;
      // Id 0 returns an ArrayList, id 1 a CollectionWithItemsEntity or null, and every other id an
      // Integer.
      switch(this.id){
         case 0: {
            result = this.queryCollectionsWithItems();
            break;
         }
         case 1: {
            result = this.queryCollectionWithItems();
            break;
         }
         default: {
            result = this.queryCount();
         }
      }

      return result;
   }

   private Integer queryCount() {
      CollectionDaoImpl dao = this.dao;
      RoomSQLiteQuery statement = this.statement;
      // No transaction here, since only a single query is read.
      Cursor cursor = ComposeHelpers.queryCursor(dao.database, statement, false);

      try {
         // Reads column 0 of the first row, so the count must come first; a query with no rows
         // gives 0.
         return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
      } finally {
         cursor.close();
         statement.release();
      }
   }

   // The list query keeps its statement for repeated runs and releases it only when this callable is collected.
   @Override
   public final void finalize() throws Throwable {
      // Every id other than 0 just defers to Object.finalize, because those paths already released
      // the statement in their own finally blocks.
      switch(this.id){
         default: {
            super.finalize();
            return;
         }
         case 0: {
            this.statement.release();
            return;
         }
      }
   }
}
