/*
 * Supplies Room's shared statement with one of three SQL texts for the customers table, picked by
 * kind: 0 deletes by id, 1 deletes every customer, and any other kind updates the purchase fields.
 */
package app.collection.dao;

import com.elveno.app.data.local.database.ElveNoDatabase;

import androidx.room.SharedSQLiteStatement;

public final class CustomerSqlQuery extends SharedSQLiteStatement {
  public final int kind;

  public CustomerSqlQuery(ElveNoDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0:
        return "DELETE FROM customers WHERE id = ?";
      case 1:
        return "DELETE FROM customers";
      default:
        // Binds in order: totalPurchases, then lastPurchaseDate, then id.
        return "UPDATE customers SET totalPurchases = ?, lastPurchaseDate = ? WHERE id = ?";
    }
  }
}
