/*
 * Supplies Room with one of three fixed SQL statements over the invoices table, picked by the
 * variant given at construction.
 */
package app.collection.dao;

import androidx.room.SharedSQLiteStatement;

import com.elveno.app.data.local.database.ElveNoDatabase;

public final class InvoiceStatement extends SharedSQLiteStatement {
    // Selects which SQL statement this instance produces
    public final int variant;

    public InvoiceStatement(ElveNoDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // Every variant other than 0 and 1 yields the unconditional delete, which empties the
        // whole table.
        switch (this.variant) {
            case 0:
                return "DELETE FROM invoices WHERE id = ?";
            case 1:
                return "UPDATE invoices SET template = ? WHERE template != ?";
            default:
                return "DELETE FROM invoices";
        }
    }
}
