/*
 * Implements the expense DAO over the expenses table. List reads come back as Flows built by
 * ComposeHelpers.createFlow with "expenses" as the table to watch. Single reads, the count and
 * every write run once as suspending calls that take a Continuation, through
 * ComposeHelpers.execute or executeCancellable. Each read builds a RoomSQLiteQuery, binds its
 * arguments by 1-based position and hands it to an ExpenseQueryCallable, whose type number picks
 * the result: 0 all rows, 1 one row by id, 2 by category, 3 by date range, 4 the row count. The
 * single insert and the update go through ExpenseWriteCallable, which uses the adapters held in
 * this object's fields.
 */
package app.collection.dao;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import util.ComposeHelpers;

import com.elveno.app.data.local.dao.ExpenseDao;
import com.elveno.app.data.local.database.ElveNoDatabase;
import com.elveno.app.data.local.entity.ExpenseEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class ExpenseDaoImpl implements ExpenseDao {
   public final RoomDatabase database;
   public final TableInsertionAdapter insertAdapter;
   public final MultiEntityUpdateAdapter updateAdapter;
   public final ExpenseDeleteStatement deleteQuery;
   public final ExpenseDeleteStatement deleteAllQuery;

   public ExpenseDaoImpl(ElveNoDatabase database) {
      this.database = database;
      // The adapters and delete statements are built once here and shared by every call; the last
      // number picks the variant, as in ExpenseDeleteStatement, where 0 deletes by id and 1
      // deletes every row.
      this.insertAdapter = new TableInsertionAdapter(this, database, 2);
      this.updateAdapter = new MultiEntityUpdateAdapter(this, database, 1);
      this.deleteQuery = new ExpenseDeleteStatement(database, 0);
      this.deleteAllQuery = new ExpenseDeleteStatement(database, 1);
   }

   @Override
   public final Flow getExpensesByCategory(String category) {
      // Newest first; the acquire count of 1 must match the single ? placeholder, which bindString
      // fills at position 1.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM expenses WHERE category = ? ORDER BY date DESC", 1);
      query.bindString(1, category);
      String[] tableNames = {"expenses"};
      ExpenseQueryCallable callable = new ExpenseQueryCallable(this, query, 2);
      return ComposeHelpers.createFlow(this.database, false, tableNames, callable);
   }

   @Override
   public final Flow getExpensesBetween(long startDate, long endDate) {
      // SQL BETWEEN includes both ends, so with startDate 100 and endDate 200 rows dated 100 and
      // 200 are returned; if startDate is greater than endDate no row matches.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM expenses WHERE date BETWEEN ? AND ? ORDER BY date DESC", 2);
      query.bindLong(1, startDate);
      query.bindLong(2, endDate);
      String[] tableNames = {"expenses"};
      ExpenseQueryCallable callable = new ExpenseQueryCallable(this, query, 3);
      return ComposeHelpers.createFlow(this.database, false, tableNames, callable);
   }

   @Override
   public final Object updateExpense(ExpenseEntity expense, Continuation continuation) {
      // Type 1 makes the write callable use the update adapter, not the insert adapter.
      ExpenseWriteCallable callable = new ExpenseWriteCallable(this, expense, 1);
      return ComposeHelpers.execute(this.database, callable, continuation);
   }

   @Override
   public final Object deleteAllExpenses(Continuation continuation) {
      DeleteAllCallable callable = new DeleteAllCallable(this, 2);
      return ComposeHelpers.execute(this.database, callable, continuation);
   }

   @Override
   public final Object insertExpenses(List expenses, Continuation continuation) {
      // Unlike insertExpense, the batch insert and deleteExpense go through a separate callable
      // class whose first argument selects what it runs.
      androidx.loader.content.g_2 callable = new androidx.loader.content.g_2(7, this, expenses);
      return ComposeHelpers.execute(this.database, callable, continuation);
   }

   @Override
   public final Object insertExpense(ExpenseEntity expense, Continuation continuation) {
      ExpenseWriteCallable callable = new ExpenseWriteCallable(this, expense, 0);
      return ComposeHelpers.execute(this.database, callable, continuation);
   }

   @Override
   public final Object deleteExpense(String id, Continuation continuation) {
      androidx.loader.content.g_2 callable = new androidx.loader.content.g_2(8, this, id);
      return ComposeHelpers.execute(this.database, callable, continuation);
   }

   @Override
   public final Flow getAllExpenses() {
      // No placeholders, so the argument count is 0 and nothing is bound.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM expenses ORDER BY date DESC", 0);
      String[] tableNames = {"expenses"};
      ExpenseQueryCallable callable = new ExpenseQueryCallable(this, query, 0);
      return ComposeHelpers.createFlow(this.database, false, tableNames, callable);
   }

   @Override
   public final Object getExpenseById(String id, Continuation continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM expenses WHERE id = ?", 1);
      query.bindString(1, id);
      // A new CancellationSignal goes with each one-shot read so that this run can be cancelled
      // while it is in progress.
      CancellationSignal signal = new CancellationSignal();
      ExpenseQueryCallable callable = new ExpenseQueryCallable(this, query, 1);
      // The result is null when no row has this id, because type 1 only builds an entity if the
      // cursor has a first row.
      return ComposeHelpers.executeCancellable(this.database, false, signal, callable, continuation);
   }

   @Override
   public final Object getTotalExpenseCount(Continuation continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM expenses", 0);
      CancellationSignal signal = new CancellationSignal();
      ExpenseQueryCallable callable = new ExpenseQueryCallable(this, query, 4);
      // The result is an Integer; an empty table gives 0.
      return ComposeHelpers.executeCancellable(this.database, false, signal, callable, continuation);
   }
}
