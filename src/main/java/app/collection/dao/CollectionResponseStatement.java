/*
 * Supplies Room with one of five fixed SQL statements over the collection response tables, picked
 * by the variant given at construction. The base class compiles the text from createQuery and
 * reuses it between acquire and release.
 */
package app.collection.dao;

import androidx.room.SharedSQLiteStatement;

import com.elveno.app.data.local.database.ElveNoDatabase;

public final class CollectionResponseStatement extends SharedSQLiteStatement {
    // Selects which SQL statement this instance produces
    public final int variant;

    public CollectionResponseStatement(ElveNoDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // Every variant outside 0 to 3, such as 4 or -1, gets the lastSyncError update, which
        // binds the error first and then the id.
        switch (this.variant) {
            case 0:
                return "DELETE FROM collection_response_items WHERE responseId = ?";
            case 1:
                return "DELETE FROM collection_responses WHERE collectionId = ?";
            case 2:
                return "UPDATE collection_responses SET status = ?, updatedAt = ?, needsSync = ? WHERE id = ?";
            case 3:
                return "UPDATE collection_responses SET needsSync = 0, lastSyncError = NULL, updatedAt = ? WHERE id = ?";
            default:
                return "UPDATE collection_responses SET lastSyncError = ? WHERE id = ?";
        }
    }
}
