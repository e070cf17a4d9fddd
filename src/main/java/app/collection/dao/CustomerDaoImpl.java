/*
 * Implements customer data access by wrapping each operation in a callable run through
 * ComposeHelpers. Writes go through executeSuspend, and one-shot reads go through
 * executeWithCancellation with a new CancellationSignal. The full list is returned as a Flow from
 * createFlow, which is given the customers table name. Each callable receives this DAO, which
 * gives it the shared database, adapters and statements held in its fields. A number passed to
 * each shared class chooses which operation it performs.
 */
package app.collection.dao;

import android.os.CancellationSignal;

import androidx.loader.content.g_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.elveno.app.data.local.dao.CustomerDao;
import com.elveno.app.data.local.database.ElveNoDatabase;
import com.elveno.app.data.local.entity.CustomerEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import util.ComposeHelpers;

public final class CustomerDaoImpl implements CustomerDao {
   public final RoomDatabase database;
   public final MultiEntityUpdateAdapter __deleteAdapterOfCustomerEntity;
   public final TableInsertionAdapter __insertAdapterOfCustomerEntity;

   public final CustomerSqlQuery clearStatement;

   public final CustomerSqlQuery resetStatement;

   public final CustomerSqlQuery updateStatement;

   public CustomerDaoImpl(ElveNoDatabase rmDatabase) {
      database = rmDatabase;
      // Adapters and statements are built once per DAO and shared by every call made through it.
      __insertAdapterOfCustomerEntity = new TableInsertionAdapter(this, rmDatabase, 1);
      __deleteAdapterOfCustomerEntity = new MultiEntityUpdateAdapter(this, rmDatabase, 0);
      // The three CustomerSqlQuery fields differ only in the number passed, 0 to 2, which is all
      // that separates the clear, update and reset statements.
      clearStatement = new CustomerSqlQuery(rmDatabase, 0);
      updateStatement = new CustomerSqlQuery(rmDatabase, 1);
      resetStatement = new CustomerSqlQuery(rmDatabase, 2);
   }

   @Override
   public final Object deleteAllCustomers(Continuation continuation) {
      // The Object return type and the trailing Continuation are how a Kotlin suspend function
      // appears from Java; executeSuspend's result is passed straight back.
      return ComposeHelpers.executeSuspend(database, new DeleteAllCallable(this, 1), continuation);
   }

   @Override
   public final Object deleteCustomer(String s, Continuation continuation) {
      // Code 6 with the id string; insertCustomers passes code 5 with the list to the same class.
      var daoCallable = new g_2(6, this, s);
      return ComposeHelpers.executeSuspend(database, daoCallable, continuation);
   }

   @Override
   public final Flow getAllCustomers() {
      // Takes no bind arguments; the tables array names the table handed to createFlow with this
      // query.
      RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM customers ORDER BY name ASC", 0);
      String[] tables = {"customers"};
      var queryCallable = new CustomerQueryCallable(this, roomSqlQuery, 0);
      return ComposeHelpers.createFlow(database, false, tables, queryCallable);
   }

   @Override
   public final Object getCustomerByEmail(String s, Continuation continuation) {
      // One placeholder, bound at index 1 because SQLite bind indexes start at 1.
      RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM customers WHERE email = ?", 1);
      roomSqlQuery.bindString(1, s);
      // A fresh signal is made for each call, so no signal is shared between lookups.
      var cancellationSignal = new CancellationSignal();
      // Id 2 here and id 1 in getCustomerById select different read paths of the same callable
      // class.
      var queryCallable = new CustomerQueryCallable(this, roomSqlQuery, 2);
      return ComposeHelpers.executeWithCancellation(database, false, cancellationSignal, queryCallable, continuation);
   }

   @Override
   public final Object getCustomerById(String s, Continuation continuation) {
      RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM customers WHERE id = ?", 1);
      roomSqlQuery.bindString(1, s);
      var cancellationSignal = new CancellationSignal();
      var queryCallable = new CustomerQueryCallable(this, roomSqlQuery, 1);
      return ComposeHelpers.executeWithCancellation(database, false, cancellationSignal, queryCallable, continuation);
   }

   @Override
   public final Object getTotalCustomerCount(Continuation continuation) {
      // COUNT(*) always yields exactly one row, which the callable with id 3 receives.
      RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM customers", 0);
      var cancellationSignal = new CancellationSignal();
      var queryCallable = new CustomerQueryCallable(this, roomSqlQuery, 3);
      return ComposeHelpers.executeWithCancellation(database, false, cancellationSignal, queryCallable, continuation);
   }

   @Override
   public final Object insertCustomer(CustomerEntity customerEntity, Continuation continuation) {
      // Id 0 inserts and id 1 updates with the same callable class; swapping them changes the
      // operation.
      return ComposeHelpers.executeSuspend(database, new CustomerWriteCallable(this, customerEntity, 0), continuation);
   }

   @Override
   public final Object insertCustomers(List list, Continuation continuation) {
      var daoCallable = new g_2(5, this, list);
      return ComposeHelpers.executeSuspend(database, daoCallable, continuation);
   }

   @Override
   public final Object updateCustomer(CustomerEntity customerEntity, Continuation continuation) {
      return ComposeHelpers.executeSuspend(database, new CustomerWriteCallable(this, customerEntity, 1), continuation);
   }

   @Override
   public final Object updateCustomerBalance(String s, double d, Long id, Continuation continuation) {
      // The arguments go in a different order from the method's: amount first, then the id, then
      // the string, as the callable's constructor takes them.
      var updateTotalCallable = new UpdateTotalCallable(this, d, id, s);
      return ComposeHelpers.executeSuspend(database, updateTotalCallable, continuation);
   }
}
