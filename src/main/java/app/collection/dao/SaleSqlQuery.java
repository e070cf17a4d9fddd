/*
 * Supplies Room's shared statement with one of three SQL texts for the sales table, chosen by
 * kind: 0 deletes a sale by id, 1 updates status and cancel fields, and any other kind deletes all
 * sales.
 */
package app.collection.dao;

import com.elveno.app.data.local.database.ElveNoDatabase;

import androidx.room.SharedSQLiteStatement;

public final class SaleSqlQuery extends SharedSQLiteStatement {
  public final int kind;

  public SaleSqlQuery(ElveNoDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0:
        return "DELETE FROM sales WHERE id = ?";
      case 1:
        // Four placeholders, bound in order: status, canceledAt, canceledReason, id.
        return "UPDATE sales SET status = ?, canceledAt = ?, canceledReason = ? WHERE id = ?";
      default:
        return "DELETE FROM sales";
    }
  }
}
