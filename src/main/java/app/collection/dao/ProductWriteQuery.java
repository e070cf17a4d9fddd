/*
 * Supplies one of five product SQL texts to Room's shared-statement machinery, picked by the
 * operation code fixed at construction.
 */
package app.collection.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** @noinspection ALL*/
public final class ProductWriteQuery extends SharedSQLiteStatement {
    public final int operation;

    public ProductWriteQuery(RoomDatabase database, int operation) {
        super(database);
        this.operation = operation;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.operation) {
            case 0:
                return "UPDATE products SET stockQuantity = stockQuantity + ? WHERE id = ?";
            case 1:
                // Decrements only when there is enough stock. With stock 5 and a request of 7 no
                // row matches and nothing changes. The amount is bound twice, at positions 1 and
                // 3.
                return "UPDATE products SET stockQuantity = stockQuantity - ? WHERE id = ? AND stockQuantity >= ?";
            case 2:
                return "UPDATE products SET isActive = 0 WHERE id = ?";
            case 3:
                return "DELETE FROM products WHERE id = ?";
            // Codes 4 and above, and negative codes, delete every product row.
            default:
                return "DELETE FROM products";
        }
    }
}
