/*
 * Implements the stock-movement DAO over the stock_movements table. Product listings come back as
 * Flows through ComposeHelpers.createFlow, which watches that table. Stats, range reads, inserts
 * and deletes run once as suspending calls that take a Continuation. Each read binds its arguments
 * into a RoomSQLiteQuery and hands it to a StockMovementQueryCallable, whose type number the
 * methods here set: 0 for all movements, 1 for one product's movements, 2 and 3 for the aggregate
 * stats. Deleting by id runs the shared deleteQuery statement directly through
 * ComposeHelpers.executeStatement.
 */
package app.collection.dao;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import util.ComposeHelpers;

import com.elveno.app.data.local.dao.StockMovementDao;
import com.elveno.app.data.local.database.ElveNoDatabase;
import com.elveno.app.data.local.entity.StockMovementEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class StockMovementDaoImpl implements StockMovementDao {
   public final RoomDatabase database;
   public final TableInsertionAdapter insertAdapter;
   public final StockMovementDeleteStatement deleteAllQuery;
   public final StockMovementDeleteStatement deleteQuery;

   public StockMovementDaoImpl(ElveNoDatabase database) {
      this.database = database;
      this.insertAdapter = new TableInsertionAdapter(this, database, 7);
      new StockMovementAdapter(database, 0);
      new StockMovementAdapter(database, 1);
      // deleteQuery is type 0, DELETE ... WHERE id = ?. deleteAllQuery is type 3, which falls to
      // the unconditional DELETE in StockMovementDeleteStatement.
      this.deleteQuery = new StockMovementDeleteStatement(database, 0);
      new StockMovementDeleteStatement(database, 1);
      new StockMovementDeleteStatement(database, 2);
      this.deleteAllQuery = new StockMovementDeleteStatement(database, 3);
   }

   @Override
   public final Object getMovementStats(String productId, Continuation continuation) {
      // Aggregates with no GROUP BY return exactly one row, even for an unknown product. Movement
      // types other than IN and OUT are counted but add 0 to every sum, and a null unitCost counts
      // as 0. Example: IN 5 at unitCost 2 and OUT 3 with no unitCost give movementCount 2, totalIn
      // 5, totalOut 3, totalValueIn 10, totalValueOut 0. With no matching rows COUNT is 0 and each
      // SUM is NULL.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT \n            COUNT(*) as movementCount,\n            SUM(CASE WHEN movementType = 'IN' THEN quantity ELSE 0 END) as totalIn,\n            SUM(CASE WHEN movementType = 'OUT' THEN quantity ELSE 0 END) as totalOut,\n            SUM(CASE WHEN movementType = 'IN' THEN (quantity * COALESCE(unitCost, 0)) ELSE 0 END) as totalValueIn,\n            SUM(CASE WHEN movementType = 'OUT' THEN (quantity * COALESCE(unitCost, 0)) ELSE 0 END) as totalValueOut\n        FROM stock_movements \n        WHERE productId = ?\n    ", 1);
      query.bindString(1, productId);
      CancellationSignal signal = new CancellationSignal();
      StockMovementQueryCallable callable = new StockMovementQueryCallable(this, query, 2);
      return ComposeHelpers.executeCancellable(this.database, false, signal, callable, continuation);
   }

   @Override
   public final Flow getMovementsByProduct(String productId) {
      // Newest movement first.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stock_movements WHERE productId = ? ORDER BY timestamp DESC", 1);
      query.bindString(1, productId);
      String[] tableNames = {"stock_movements"};
      StockMovementQueryCallable callable = new StockMovementQueryCallable(this, query, 1);
      return ComposeHelpers.createFlow(this.database, false, tableNames, callable);
   }

   @Override
   public final Object deleteAllMovements(Continuation continuation) {
      // Type 7 matches the number given to this DAO's insertAdapter; the same callable class
      // serves ExpenseDaoImpl with 2.
      DeleteAllCallable callable = new DeleteAllCallable(this, 7);
      return ComposeHelpers.execute(this.database, callable, continuation);
   }

   @Override
   public final Flow getAllMovements() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stock_movements ORDER BY timestamp DESC", 0);
      String[] tableNames = {"stock_movements"};
      StockMovementQueryCallable callable = new StockMovementQueryCallable(this, query, 0);
      return ComposeHelpers.createFlow(this.database, false, tableNames, callable);
   }

   @Override
   public final Object insertMovement(StockMovementEntity movement, Continuation continuation) {
      androidx.loader.content.g_2 callable = new androidx.loader.content.g_2(16, this, movement);
      return ComposeHelpers.execute(this.database, callable, continuation);
   }

   @Override
   public final Object insertMovements(List movements, Continuation continuation) {
      androidx.loader.content.g_2 callable = new androidx.loader.content.g_2(17, this, movements);
      return ComposeHelpers.execute(this.database, callable, continuation);
   }

   @Override
   public final Object getMovementStatsBetween(String productId, long startTimestamp, long endTimestamp, Continuation continuation) {
      // Same aggregates, limited to a timestamp window that includes both ends; if startTimestamp
      // is after endTimestamp no row matches, so movementCount is 0 and the sums are NULL.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT \n            COUNT(*) as movementCount,\n            SUM(CASE WHEN movementType = 'IN' THEN quantity ELSE 0 END) as totalIn,\n            SUM(CASE WHEN movementType = 'OUT' THEN quantity ELSE 0 END) as totalOut,\n            SUM(CASE WHEN movementType = 'IN' THEN (quantity * COALESCE(unitCost, 0)) ELSE 0 END) as totalValueIn,\n            SUM(CASE WHEN movementType = 'OUT' THEN (quantity * COALESCE(unitCost, 0)) ELSE 0 END) as totalValueOut\n        FROM stock_movements \n        WHERE productId = ? \n        AND timestamp BETWEEN ? AND ?\n    ", 3);
      query.bindString(1, productId);
      query.bindLong(2, startTimestamp);
      query.bindLong(3, endTimestamp);
      CancellationSignal signal = new CancellationSignal();
      StockMovementQueryCallable callable = new StockMovementQueryCallable(this, query, 3);
      return ComposeHelpers.executeCancellable(this.database, false, signal, callable, continuation);
   }

   @Override
   public final Object deleteMovement(String id, Continuation continuation) {
      // The id fills the single ? placeholder of the shared delete-by-id statement.
      return ComposeHelpers.executeStatement(this.database, this.deleteQuery, new Object[]{id}, continuation);
   }

   @Override
   public final Object getMovementsInRange(String productId, long startDate, long endDate, Continuation continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stock_movements WHERE productId = ? AND timestamp BETWEEN ? AND ? ORDER BY timestamp DESC", 3);
      query.bindString(1, productId);
      query.bindLong(2, startDate);
      query.bindLong(3, endDate);
      // Uses the same callable type 1 as getMovementsByProduct, but runs once instead of being
      // observed; the window includes both startDate and endDate.
      return ComposeHelpers.executeCancellable(this.database, false, new CancellationSignal(), new StockMovementQueryCallable(this, query, 1), continuation);
   }
}
