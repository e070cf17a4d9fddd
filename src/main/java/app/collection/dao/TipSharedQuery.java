/*
 * Supplies the SQL for a SharedSQLiteStatement on inspiration_tips. Variant 0 clears the isUsed
 * flag on every tip, and any other variant deletes every tip.
 */
package app.collection.dao;

import androidx.room.SharedSQLiteStatement;

import com.elveno.app.data.local.database.ElveNoDatabase;

public final class TipSharedQuery extends SharedSQLiteStatement {
    public final int variant;

    public TipSharedQuery(ElveNoDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "UPDATE inspiration_tips SET isUsed = 0";
            default:
                return "DELETE FROM inspiration_tips";
        }
    }
}
