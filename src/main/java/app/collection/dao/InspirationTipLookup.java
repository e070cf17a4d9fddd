/*
 * Runs one prepared read query on InspirationTipDaoImpl's database and turns the cursor into a
 * result. The variant, set by the dao method that created the lookup, decides the shape of that
 * result. Variants 0, 1 and every other value except 2 and 3 go to loadTip, which maps the first
 * row to an InspirationTipEntity or returns null. Variants 2 and 3 go to countTips, which reads an
 * integer from the first column. Every branch closes the cursor and releases the query in a
 * finally, so an instance serves one call only.
 */
package app.collection.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.elveno.app.data.local.entity.InspirationTipEntity;

import java.util.concurrent.Callable;

import util.ComposeHelpers;

public final class InspirationTipLookup implements Callable {

    /**
     * Set by the dao: 0 and 1 for the random-tip queries, 2 and 3 for the counts, 4 for the load
     * by id.
     */
    public final int variant;
    public final RoomSQLiteQuery query;
    public final InspirationTipDaoImpl dao;

    public InspirationTipLookup(InspirationTipDaoImpl dao, RoomSQLiteQuery query, int variant) {
        this.variant = variant;
        this.query = query;
        this.dao = dao;
    }

    public final InspirationTipEntity loadTip() {
        String text;
        InspirationTipDaoImpl dao = this.dao;
        RoomSQLiteQuery query = this.query;
        int i = this.variant;

        switch (i) {
            case 0: // getTipsByCategory
                // The query for this case ends in LIMIT 1, so only the first row is ever read.
                Cursor cursor = ComposeHelpers.queryCursor(dao.database, query, false);
                try {
                    // Columns are looked up by name, not by position, so the mapping does not
                    // depend on the column order of SELECT *.
                    int idIndex = ComposeHelpers.columnIndexOf("id", cursor);
                    int contentIndex = ComposeHelpers.columnIndexOf("content", cursor);
                    int categoryIndex = ComposeHelpers.columnIndexOf("category", cursor);
                    int timeOfDayIndex = ComposeHelpers.columnIndexOf("timeOfDay", cursor);
                    int isUsedIndex = ComposeHelpers.columnIndexOf("isUsed", cursor);
                    int createdAtIndex = ComposeHelpers.columnIndexOf("createdAt", cursor);
                    InspirationTipEntity tip = null;
                    // An empty cursor leaves tip null, and the caller gets null when no unused tip
                    // matches.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        text = cursor.getString(contentIndex);
                        String categoryValue = cursor.getString(categoryIndex);
                        String timeOfDayValue = cursor.getString(timeOfDayIndex);
                        // isUsed is stored as an integer: any nonzero value reads as true, and 0
                        // reads as false.
                        boolean isChecked = cursor.getInt(isUsedIndex) != 0;
                        long createdAt = cursor.getLong(createdAtIndex);
                        tip = new InspirationTipEntity(id, text, categoryValue, timeOfDayValue, isChecked, createdAt);
                    }
                    return tip;
                } finally {
                    // Closing the cursor and releasing the query here runs even if a read throws,
                    // and it returns the query to Room's pool. The query must not be used after
                    // this.
                    cursor.close();
                    query.release();
                }

            // Same mapping as case 0, for the query that also excludes one category.
            case 1: // updateTipStatus
                Cursor cursor2 = ComposeHelpers.queryCursor(dao.database, query, false);
                try {
                    int idIndex = ComposeHelpers.columnIndexOf("id", cursor2);
                    int contentIndex = ComposeHelpers.columnIndexOf("content", cursor2);
                    int categoryIndex = ComposeHelpers.columnIndexOf("category", cursor2);
                    int timeOfDayIndex = ComposeHelpers.columnIndexOf("timeOfDay", cursor2);
                    int isUsedIndex = ComposeHelpers.columnIndexOf("isUsed", cursor2);
                    int createdAtIndex = ComposeHelpers.columnIndexOf("createdAt", cursor2);
                    InspirationTipEntity tip2 = null;
                    if (cursor2.moveToFirst()) {
                        long id2 = cursor2.getLong(idIndex);
                        text = cursor2.getString(contentIndex);
                        String categoryValue2 = cursor2.getString(categoryIndex);
                        String timeOfDayValue2 = cursor2.getString(timeOfDayIndex);
                        boolean isChecked2 = cursor2.getInt(isUsedIndex) != 0;
                        long createdAt2 = cursor2.getLong(createdAtIndex);
                        tip2 = new InspirationTipEntity(id2, text, categoryValue2, timeOfDayValue2, isChecked2, createdAt2);
                    }
                    return tip2;
                } finally {
                    cursor2.close();
                    query.release();
                }

            // Covers every variant other than 0 and 1, in practice 4 from the load by id. Returns
            // null when no row has that id.
            default: // deleteTipById
                Cursor cursor3 = ComposeHelpers.queryCursor(dao.database, query, false);
                try {
                    int idIndex3 = ComposeHelpers.columnIndexOf("id", cursor3);
                    int contentIndex3 = ComposeHelpers.columnIndexOf("content", cursor3);
                    int categoryIndex3 = ComposeHelpers.columnIndexOf("category", cursor3);
                    int timeOfDayIndex3 = ComposeHelpers.columnIndexOf("timeOfDay", cursor3);
                    int isUsedIndex3 = ComposeHelpers.columnIndexOf("isUsed", cursor3);
                    int createdAtIndex3 = ComposeHelpers.columnIndexOf("createdAt", cursor3);
                    InspirationTipEntity tip3 = null;
                    if (cursor3.moveToFirst()) {
                        long id3 = cursor3.getLong(idIndex3);
                        text = cursor3.getString(contentIndex3);
                        String categoryValue3 = cursor3.getString(categoryIndex3);
                        String timeOfDayValue3 = cursor3.getString(timeOfDayIndex3);
                        boolean isChecked3 = cursor3.getInt(isUsedIndex3) != 0;
                        long createdAt3 = cursor3.getLong(createdAtIndex3);
                        tip3 = new InspirationTipEntity(id3, text, categoryValue3, timeOfDayValue3, isChecked3, createdAt3);
                    }
                    return tip3;
                } finally {
                    cursor3.close();
                    query.release();
                }
        }
    }

    /**
     * Reads a COUNT(*) result from the first column of the first row, with 0 as the fallback for
     * an empty cursor. For example, three unused morning tips give 3 in case 2.
     */
    public final Integer countTips() {
        InspirationTipDaoImpl dao = this.dao;
        RoomSQLiteQuery query = this.query;
        int i = this.variant;

        switch (i) {
            case 2: // deleteTip
                Cursor cursor = ComposeHelpers.queryCursor(dao.database, query, false);
                try {
                    return cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                    query.release();
                }

            // Covers every variant except 2, in practice 3 from the total count per timeOfDay.
            default: // markTipSeen
                Cursor cursor2 = ComposeHelpers.queryCursor(dao.database, query, false);
                try {
                    return cursor2.moveToFirst() ? cursor2.getInt(0) : 0;
                } finally {
                    cursor2.close();
                    query.release();
                }
        }
    }

    @Override
    public final Object call() {
        int i = this.variant;

        switch (i) {
            case 0:
            case 1:
                return loadTip();
            case 2:
            case 3:
                // Boxed into an Integer so it fits Callable's Object result.
                return countTips();
            default:
                return loadTip();
        }
    }
}
