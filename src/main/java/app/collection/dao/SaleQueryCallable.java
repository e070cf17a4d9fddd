/*
 * Runs a prepared Room query against the DAO's database and turns the cursor into a result whose
 * shape depends on the kind code. Kind 0 gives a list of every sale row, kind 1 a single sale or
 * null, and any other kind an integer count. Each branch closes its cursor in a finally block.
 * Kind 1 and the count branch release the query right after reading. For kind 0 the query is
 * released only in finalize, so that instance keeps ownership of it until it is garbage-collected.
 */
package app.collection.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.elveno.app.data.local.entity.SaleEntity;

import util.ComposeHelpers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** @noinspection ALL*/
public final class SaleQueryCallable implements Callable {
    public final int kind;
    public final RoomSQLiteQuery query;
    public final SaleDaoImpl dao;

    public SaleQueryCallable(SaleDaoImpl dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.query = query;
        this.dao = dao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String value;
        switch (this.kind) {
            case 0:
                RoomDatabase database = this.dao.database;
                RoomSQLiteQuery query = this.query;
                Cursor cursor = ComposeHelpers.query(database, query, false);
                try {
                    // Column positions are resolved by name once, before any row is read. The loop
                    // reuses them, so the query's column order does not matter.
                    int idIndex = ComposeHelpers.getColumnIndexOrThrow("id", cursor);
                    int customerIdIndex = ComposeHelpers.getColumnIndexOrThrow("customerId", cursor);
                    int itemsIndex = ComposeHelpers.getColumnIndexOrThrow("items", cursor);
                    int totalIndex = ComposeHelpers.getColumnIndexOrThrow("total", cursor);
                    int dateIndex = ComposeHelpers.getColumnIndexOrThrow("date", cursor);
                    int paymentMethodIndex = ComposeHelpers.getColumnIndexOrThrow("paymentMethod", cursor);
                    int noteIndex = ComposeHelpers.getColumnIndexOrThrow("note", cursor);
                    int statusIndex = ComposeHelpers.getColumnIndexOrThrow("status", cursor);
                    int canceledAtIndex = ComposeHelpers.getColumnIndexOrThrow("canceledAt", cursor);
                    int canceledReasonIndex = ComposeHelpers.getColumnIndexOrThrow("canceledReason", cursor);
                    // The list is presized to the cursor's row count. An empty result gives an
                    // empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        // customerId, note, canceledAt and canceledReason may be NULL, so each is
                        // checked with isNull first. The other columns are read directly.
                        String customerId = cursor.isNull(customerIdIndex) ? null : cursor.getString(customerIdIndex);
                        String items = cursor.getString(itemsIndex);
                        double total = cursor.getDouble(totalIndex);
                        long date = cursor.getLong(dateIndex);
                        String paymentMethod = cursor.getString(paymentMethodIndex);
                        String note = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                        String status = cursor.getString(statusIndex);
                        // Boxed so that a missing cancel time stays null instead of reading as 0.
                        Long canceledAt = cursor.isNull(canceledAtIndex) ? null : Long.valueOf(cursor.getLong(canceledAtIndex));
                        if (cursor.isNull(canceledReasonIndex)) {
                            value = null;
                        } else {
                            value = cursor.getString(canceledReasonIndex);
                        }
                        arrayList.add(new SaleEntity(id, customerId, items, total, date, paymentMethod, note, status, canceledAt, value));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            case 1:
                RoomDatabase product = this.dao.database;
                RoomSQLiteQuery singleQuery = this.query;
                SaleEntity saleEntity = null;
                Cursor cursor2 = ComposeHelpers.query(product, singleQuery, false);
                try {
                    int idIndex = ComposeHelpers.getColumnIndexOrThrow("id", cursor2);
                    int customerIdIndex = ComposeHelpers.getColumnIndexOrThrow("customerId", cursor2);
                    int itemsIndex = ComposeHelpers.getColumnIndexOrThrow("items", cursor2);
                    int totalIndex = ComposeHelpers.getColumnIndexOrThrow("total", cursor2);
                    int dateIndex = ComposeHelpers.getColumnIndexOrThrow("date", cursor2);
                    int paymentMethodIndex = ComposeHelpers.getColumnIndexOrThrow("paymentMethod", cursor2);
                    int noteIndex = ComposeHelpers.getColumnIndexOrThrow("note", cursor2);
                    int statusIndex = ComposeHelpers.getColumnIndexOrThrow("status", cursor2);
                    int canceledAtIndex = ComposeHelpers.getColumnIndexOrThrow("canceledAt", cursor2);
                    int canceledReasonIndex = ComposeHelpers.getColumnIndexOrThrow("canceledReason", cursor2);
                    // Only the first row is used and any further rows are ignored. With no rows,
                    // the result stays null.
                    if (cursor2.moveToFirst()) {
                        String id = cursor2.getString(idIndex);
                        String customerId = cursor2.isNull(customerIdIndex) ? null : cursor2.getString(customerIdIndex);
                        String items = cursor2.getString(itemsIndex);
                        double total = cursor2.getDouble(totalIndex);
                        long date = cursor2.getLong(dateIndex);
                        String paymentMethod = cursor2.getString(paymentMethodIndex);
                        String note = cursor2.isNull(noteIndex) ? null : cursor2.getString(noteIndex);
                        String status = cursor2.getString(statusIndex);
                        Long canceledAt = cursor2.isNull(canceledAtIndex) ? null : Long.valueOf(cursor2.getLong(canceledAtIndex));
                        saleEntity = new SaleEntity(id, customerId, items, total, date, paymentMethod, note, status, canceledAt, cursor2.isNull(canceledReasonIndex) ? null : cursor2.getString(canceledReasonIndex));
                    }
                    return saleEntity;
                } finally {
                    cursor2.close();
                    singleQuery.release();
                }
            default:
                RoomDatabase countDatabase = this.dao.database;
                RoomSQLiteQuery q = this.query;
                Cursor cursor3 = ComposeHelpers.query(countDatabase, q, false);
                try {
                    // Reads the first column of the first row; an empty result counts as 0.
                    Integer count = cursor3.moveToFirst() ? Integer.valueOf(cursor3.getInt(0)) : 0;
                    return count;
                } finally {
                    cursor3.close();
                    q.release();
                }
        }
    }

    @Override // java.lang.Object
    public final void finalize() throws Throwable {
        // Kind 0 releases its query here because its call branch does not release it. Kind 1 and
        // other kinds have already released it in call.
        switch (this.kind) {
            case 0:
                this.query.release();
                break;
            case 1:
            default:
                super.finalize();
                break;
        }
    }
}
