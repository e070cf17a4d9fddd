/*
 * Runs one prepared Room query against the database of a CategoryDao and turns the cursor into a
 * result chosen by kind. Kinds 0 and 1 give a list of CustomCategoryEntity, kinds 2 to 4 give one
 * entity or null, and any other kind gives an Integer. call() sends each kind to loadList,
 * loadEntity or the integer path. Each of these opens its own cursor through ComposeHelpers.query
 * and closes it in a finally block. The entity and integer paths release the query when they
 * finish, while the list paths keep it and leave the release to finalize.
 */
package app.collection.dao;

import com.elveno.app.data.local.entity.CustomCategoryEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import util.ComposeHelpers;

/**
 * Implements Callable raw, so call() returns Object: an ArrayList, a CustomCategoryEntity that may
 * be null, or an Integer, depending on kind.
 */
public final class CustomCategoryCallable
        implements Callable {

    // Selects which query this callable runs and how its result is read.
    public final int kind;

    /**
     * Prepared statement with its bound arguments, shared by every call on this instance; by kind
     * it is released either at the end of a read or in finalize.
     */
    public final androidx.room.RoomSQLiteQuery query;
    /**
     * Only its __db handle is used, as the database the cursor is opened on.
     */
    public final CategoryDao dao;

    public CustomCategoryCallable(CategoryDao dao, androidx.room.RoomSQLiteQuery query,
                           int kind) {
        this.kind = kind;
        this.query = query;
        this.dao = dao;
    }

    // The list queries (kinds 0 and 1) run repeatedly, so their query is released only here.
    @Override
    public final void finalize() throws Throwable {
        // Kinds 0 and 1 release the query in place of calling super.finalize(); every other kind
        // only chains to the superclass, because its query was already released at the end of the
        // read.
        switch (kind) {
            default:
                super.finalize();
                break;
            case 0:
                query.release();
                break;
            case 1:
                query.release();
                break;
        }
    }

    /**
     * Kinds 0 and 1 go to loadList, kinds 2, 3 and 4 to loadEntity, and any other value to the
     * integer read below; loadEntity itself tells only kind 2 apart from the rest, so kinds 3 and
     * 4 take its default branch.
     */
    @Override public final Object call() {
        switch (kind) {
            // Reads one integer from column 0 of the first row; for example a query whose first
            // row holds 5 yields Integer 5, and a query with no rows yields 0 rather than null.
            default: {
                androidx.room.RoomSQLiteQuery sqliteQuery = query;
                CategoryDao dao = this.dao;
                android.database.Cursor cursor = ComposeHelpers.query(dao.__db,
                        sqliteQuery, false);
                try {
                    Integer valueOf;
                    if (cursor.moveToFirst()) {
                        int columnIndex = 0;

                        // Only the first row is read; any further rows are ignored.
                        int i2 = cursor.getInt(columnIndex);
                        valueOf = i2;
                    }
                    else {
                        valueOf = 0;
                    }
                    return valueOf;
                }         finally {
                    // The cursor is closed before the query is released, and both run whether the
                    // read returned or threw.
                    cursor.close();
                    sqliteQuery.release();
                }
            }
            case 0: return loadList();
            case 1:
                return loadList();
            case 2:
                return loadEntity();
            case 3:
                return loadEntity();
            case 4:
                return loadEntity();
        }
    }

    /**
     * Builds one CustomCategoryEntity per row, in cursor order; case 0 and the default branch run
     * the same mapping, so the kind changes only which branch is taken.
     */
    public final ArrayList loadList() {
        switch (kind) {
            case 0: {
                androidx.room.RoomSQLiteQuery sqliteQuery = query;
                CategoryDao dao = this.dao;
                android.database.Cursor cursor = ComposeHelpers.query(dao.__db,
                        sqliteQuery, false);
                try {
                    // Each column index is looked up by name once, before the row loop, so the
                    // loop reads by these indexes whatever order the query selects the columns in.
                    int columnIndexOrThrow = ComposeHelpers.getColumnIndexOrThrow("id",
                            cursor);
                    int columnIndexOrThrow2 = ComposeHelpers.getColumnIndexOrThrow("name",
                            cursor);
                    int columnIndexOrThrow3 = ComposeHelpers.getColumnIndexOrThrow("icon",
                            cursor);
                    int columnIndexOrThrow4 = ComposeHelpers.getColumnIndexOrThrow("color",
                            cursor);
                    int columnIndexOrThrow5 = ComposeHelpers.getColumnIndexOrThrow("description",
                            cursor);
                    int columnIndexOrThrow6 = ComposeHelpers.getColumnIndexOrThrow("createdAt",
                            cursor);
                    int columnIndexOrThrow7 = ComposeHelpers.getColumnIndexOrThrow("updatedAt",
                            cursor);
                    int columnIndexOrThrow8 = ComposeHelpers.getColumnIndexOrThrow("isActive",
                            cursor);
                    int columnIndexOrThrow9 = ComposeHelpers.getColumnIndexOrThrow("userId",
                            cursor);
                    int columnIndexOrThrow10 = ComposeHelpers.getColumnIndexOrThrow("sortOrder",
                            cursor);
                    // The list is sized to the row count up front, and an empty cursor yields an
                    // empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // A fresh cursor sits before the first row, so the first moveToNext lands on
                    // row 0 and the loop stops after the last row.
                    while (cursor.moveToNext()) {
                        android.database.Cursor cursor2 = cursor;
                        String string = cursor2.getString(columnIndexOrThrow);
                        String string2 = cursor2.getString(columnIndexOrThrow2);
                        String string3 = cursor2.getString(columnIndexOrThrow3);
                        String string4 = cursor2.getString(columnIndexOrThrow4);
                        // Only description is checked for SQL NULL and kept as null; every other
                        // text column is passed straight from getString.
                        String obj = cursor2.isNull(columnIndexOrThrow5) ?
                                null : cursor2.getString(columnIndexOrThrow5);
                        String string5 = cursor2.getString(columnIndexOrThrow6);
                        String string6 = cursor2.getString(columnIndexOrThrow7);
                        // isActive is stored as an integer: 0 becomes false and any other value,
                        // such as 1, becomes true.
                        boolean z = cursor2.getInt(columnIndexOrThrow8) != 0;
                        String string7 = cursor2.getString(columnIndexOrThrow9);
                        int i2 = cursor2.getInt(columnIndexOrThrow10);
                        CustomCategoryEntity customCategoryEntity = new CustomCategoryEntity(string, string2, string3, string4, obj, string5, string6, z, string7, i2);
                        arrayList.add(customCategoryEntity);
                    }
                    return arrayList;
                }         finally {
                    // Only the cursor is closed here; the query is not released, so the same
                    // instance can run this read again, and finalize frees it.
                    cursor.close();
                }
            }
            // Reached for kind 1, or for any kind other than 0 if loadList is called directly; the
            // column lookups and row mapping match case 0 exactly.
            default:
                androidx.room.RoomSQLiteQuery sqliteQuery = query;
                CategoryDao dao = this.dao;
                android.database.Cursor cursor = ComposeHelpers.query(dao.__db,
                        sqliteQuery, false);
                try {
                    int columnIndexOrThrow = ComposeHelpers.getColumnIndexOrThrow("id",
                            cursor);
                    int columnIndexOrThrow2 = ComposeHelpers.getColumnIndexOrThrow("name",
                            cursor);
                    int columnIndexOrThrow3 = ComposeHelpers.getColumnIndexOrThrow("icon",
                            cursor);
                    int columnIndexOrThrow4 = ComposeHelpers.getColumnIndexOrThrow("color",
                            cursor);
                    int columnIndexOrThrow5 = ComposeHelpers.getColumnIndexOrThrow("description",
                            cursor);
                    int columnIndexOrThrow6 = ComposeHelpers.getColumnIndexOrThrow("createdAt",
                            cursor);
                    int columnIndexOrThrow7 = ComposeHelpers.getColumnIndexOrThrow("updatedAt",
                            cursor);
                    int columnIndexOrThrow8 = ComposeHelpers.getColumnIndexOrThrow("isActive",
                            cursor);
                    int columnIndexOrThrow9 = ComposeHelpers.getColumnIndexOrThrow("userId",
                            cursor);
                    int columnIndexOrThrow10 = ComposeHelpers.getColumnIndexOrThrow("sortOrder",
                            cursor);
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        android.database.Cursor cursor2 = cursor;
                        String string = cursor2.getString(columnIndexOrThrow);
                        String string2 = cursor2.getString(columnIndexOrThrow2);
                        String string3 = cursor2.getString(columnIndexOrThrow3);
                        String string4 = cursor2.getString(columnIndexOrThrow4);
                        String obj = cursor2.isNull(columnIndexOrThrow5) ?
                                null : cursor2.getString(columnIndexOrThrow5);
                        String string5 = cursor2.getString(columnIndexOrThrow6);
                        String string6 = cursor2.getString(columnIndexOrThrow7);
                        // Same integer-to-boolean rule as the case 0 loop: 0 is false, anything
                        // else true.
                        boolean z = cursor2.getInt(columnIndexOrThrow8) != 0;
                        String string7 = cursor2.getString(columnIndexOrThrow9);
                        int i = cursor2.getInt(columnIndexOrThrow10);
                        CustomCategoryEntity customCategoryEntity = new CustomCategoryEntity(string, string2, string3, string4, obj, string5, string6, z, string7, i);
                        arrayList.add(customCategoryEntity);
                    }
                    return arrayList;
                }         finally {
                    cursor.close();
                }
        }
    }

    /**
     * Maps at most the first row to a CustomCategoryEntity and returns null when the cursor has no
     * rows; case 2 and the default branch, which serves kinds 3 and 4 from call(), run the same
     * mapping.
     */
    public final CustomCategoryEntity loadEntity() {
        switch (kind) {
            default: {
                androidx.room.RoomSQLiteQuery roomSQLiteQuery = query;
                CategoryDao dao = this.dao;
                android.database.Cursor query =
                        ComposeHelpers.query(dao.__db,
                                roomSQLiteQuery, false);
                try {
                    int columnIndexOrThrow = ComposeHelpers.getColumnIndexOrThrow("id",
                            query);
                    int columnIndexOrThrow2 = ComposeHelpers.getColumnIndexOrThrow("name",
                            query);
                    int columnIndexOrThrow3 = ComposeHelpers.getColumnIndexOrThrow("icon",
                            query);
                    int columnIndexOrThrow4 = ComposeHelpers.getColumnIndexOrThrow("color",
                            query);
                    int columnIndexOrThrow5 = ComposeHelpers.getColumnIndexOrThrow("description",
                            query);
                    int columnIndexOrThrow6 = ComposeHelpers.getColumnIndexOrThrow("createdAt",
                            query);
                    int columnIndexOrThrow7 = ComposeHelpers.getColumnIndexOrThrow("updatedAt",
                            query);
                    int columnIndexOrThrow8 = ComposeHelpers.getColumnIndexOrThrow("isActive",
                            query);
                    int columnIndexOrThrow9 = ComposeHelpers.getColumnIndexOrThrow("userId",
                            query);
                    int columnIndexOrThrow10 = ComposeHelpers.getColumnIndexOrThrow("sortOrder",
                            query);
                    // entity stays null unless a first row exists; string is a plain null used as
                    // the value of a NULL description.
                    CustomCategoryEntity entity = null;
                    String string = null;
                    // Only the first row is mapped; a query returning several rows still yields
                    // one entity.
                    if (query.moveToFirst()) {
                        String string6 =
                                query.getString(columnIndexOrThrow);

                        String string7 =
                                query.getString(columnIndexOrThrow2);

                        String string8 =
                                query.getString(columnIndexOrThrow3);

                        String string9 =
                                query.getString(columnIndexOrThrow4);

                        // A NULL description maps to null, while every other column is read
                        // without a null check.
                        String string10 =
                                query.isNull(columnIndexOrThrow5) ?
                                        string : query.getString(columnIndexOrThrow5);

                        String string11 =
                                query.getString(columnIndexOrThrow6);

                        String string12 =
                                query.getString(columnIndexOrThrow7);

                        boolean z = query.getInt(columnIndexOrThrow8) !=
                                0;

                        String string13 =
                                query.getString(columnIndexOrThrow9);

                        int i = query.getInt(columnIndexOrThrow10);

                        CustomCategoryEntity entity1 = new CustomCategoryEntity(string6, string7, string8, string9, string10, string11, string12, z, string13, i);
                        entity = entity1;
                    }
                    return entity;
                }         finally {
                    // Unlike the list paths, the query is released here right after the cursor
                    // closes, so it is not kept for a second run of this instance.
                    query.close();
                    roomSQLiteQuery.release();
                }
            }
            // Kind 2 repeats the default branch step for step: same columns, same first-row
            // mapping, null on no rows, and the same close-then-release order.
            case 2: {
                androidx.room.RoomSQLiteQuery roomSQLiteQuery = query;
                CategoryDao dao = this.dao;
                android.database.Cursor query =
                        ComposeHelpers.query(dao.__db,
                                roomSQLiteQuery, false);
                try {
                    int columnIndexOrThrow = ComposeHelpers.getColumnIndexOrThrow("id",
                            query);
                    int columnIndexOrThrow2 = ComposeHelpers.getColumnIndexOrThrow("name",
                            query);
                    int columnIndexOrThrow3 = ComposeHelpers.getColumnIndexOrThrow("icon",
                            query);
                    int columnIndexOrThrow4 = ComposeHelpers.getColumnIndexOrThrow("color",
                            query);
                    int columnIndexOrThrow5 = ComposeHelpers.getColumnIndexOrThrow("description",
                            query);
                    int columnIndexOrThrow6 = ComposeHelpers.getColumnIndexOrThrow("createdAt",
                            query);
                    int columnIndexOrThrow7 = ComposeHelpers.getColumnIndexOrThrow("updatedAt",
                            query);
                    int columnIndexOrThrow8 = ComposeHelpers.getColumnIndexOrThrow("isActive",
                            query);
                    int columnIndexOrThrow9 = ComposeHelpers.getColumnIndexOrThrow("userId",
                            query);
                    int columnIndexOrThrow10 = ComposeHelpers.getColumnIndexOrThrow("sortOrder",
                            query);
                    CustomCategoryEntity entity = null;
                    String string = null;
                    if (query.moveToFirst()) {
                        String string6 =
                                query.getString(columnIndexOrThrow);

                        String string7 =
                                query.getString(columnIndexOrThrow2);

                        String string8 =
                                query.getString(columnIndexOrThrow3);

                        String string9 =
                                query.getString(columnIndexOrThrow4);

                        // As in the default branch, description is the only column that can come
                        // back as null.
                        String string10 =
                                query.isNull(columnIndexOrThrow5) ?
                                        string : query.getString(columnIndexOrThrow5);

                        String string11 =
                                query.getString(columnIndexOrThrow6);

                        String string12 =
                                query.getString(columnIndexOrThrow7);

                        boolean z = query.getInt(columnIndexOrThrow8) !=
                                0;

                        String string13 =
                                query.getString(columnIndexOrThrow9);

                        int i = query.getInt(columnIndexOrThrow10);

                        CustomCategoryEntity entity1 = new CustomCategoryEntity(string6, string7, string8, string9, string10, string11, string12, z, string13, i);
                        entity = entity1;
                    }
                    return entity;
                }         finally {
                    // The cursor is closed and then the query is released, on success or on error.
                    query.close();
                    roomSQLiteQuery.release();
                }
            }
        }
    }
}
