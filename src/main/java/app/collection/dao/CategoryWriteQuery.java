/*
 * Supplies one of four SQL texts to Room's shared-statement machinery, chosen by the operation
 * code fixed at construction: deactivate a category, set its sort order, shift sort orders, or
 * delete a user's categories.
 */
package app.collection.dao;

import androidx.room.SharedSQLiteStatement;

import com.elveno.app.data.local.database.ElveNoDatabase;

/** @noinspection ALL*/
public final class CategoryWriteQuery extends SharedSQLiteStatement {
    public final int operation;

    public CategoryWriteQuery(ElveNoDatabase database, int operation) {
        super(database);
        this.operation = operation;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.operation) {
            case 0:
                return "UPDATE custom_categories SET isActive = 0 WHERE id = ?";
            case 1:
                return "UPDATE custom_categories SET sortOrder = ? WHERE id = ?";
            case 2:
                // Opens a gap in the order. With threshold 3, a user's rows at 3, 4 and 5 become
                // 4, 5 and 6, which frees position 3. Bind userId first, then the threshold.
                return "UPDATE custom_categories SET sortOrder = sortOrder + 1 WHERE userId = ? AND sortOrder >= ?";
            // Any code other than 0 to 2 gives the delete of every category row for the bound
            // user.
            default:
                return "DELETE FROM custom_categories WHERE userId = ?";
        }
    }
}
