/*
 * Reads product rows for a Room dao and maps them to ProductEntity objects, as a Callable whose
 * variant picks the result: a list of rows, the first row or null, or a single integer. Every path
 * runs the prepared query against the dao's database and closes the cursor before returning. The
 * single-row and count paths also release the query at once, while the list paths leave it to
 * finalize, so the same list reader can be called again. Column lookups throw if the result lacks
 * any of the sixteen expected names.
 */
package app.collection.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.elveno.app.data.local.entity.ProductEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import util.ComposeHelpers;

public final class ProductReader implements Callable {
    // 0 and 3 read a list, 1 and 2 read one product, anything else reads a count
    public final int variant;
    /**
     * Prepared query with its arguments already bound by the caller. Once released it must not be
     * run again, so which path releases it decides whether call can be repeated.
     */
    public final RoomSQLiteQuery query;
    public final RoomProductDao dao;

    public ProductReader(RoomProductDao dao, RoomSQLiteQuery query, int variant) {
        this.variant = variant;
        this.query = query;
        this.dao = dao;
    }

    /**
     * Runs the query and builds one ProductEntity per row, in cursor order; an empty result gives
     * an empty list, never null. The list is presized from the cursor's row count, so adding rows
     * never grows it.
     */
    public final ArrayList readAll() {
        Cursor cursor = ComposeHelpers.query(this.dao.database, this.query, false);
        try {
            // Column indexes are looked up once by name before any row is read. The query may
            // therefore return columns in any order or add extra ones, but a missing name throws
            // before the loop starts.
            int idColumn = ComposeHelpers.getColumnIndexOrThrow("id", cursor);
            int nameColumn = ComposeHelpers.getColumnIndexOrThrow("name", cursor);
            int descriptionColumn = ComposeHelpers.getColumnIndexOrThrow("description", cursor);
            int skuColumn = ComposeHelpers.getColumnIndexOrThrow("sku", cursor);
            int purchasePriceColumn = ComposeHelpers.getColumnIndexOrThrow("purchasePrice", cursor);
            int salePriceColumn = ComposeHelpers.getColumnIndexOrThrow("salePrice", cursor);
            int stockQuantityColumn = ComposeHelpers.getColumnIndexOrThrow("stockQuantity", cursor);
            int minimumStockColumn = ComposeHelpers.getColumnIndexOrThrow("minimumStock", cursor);
            int customCategoryIdColumn = ComposeHelpers.getColumnIndexOrThrow("customCategoryId", cursor);
            int supplierColumn = ComposeHelpers.getColumnIndexOrThrow("supplier", cursor);
            int photoUrlColumn = ComposeHelpers.getColumnIndexOrThrow("photoUrl", cursor);
            int thumbnailUrlColumn = ComposeHelpers.getColumnIndexOrThrow("thumbnailUrl", cursor);
            int imageBackupUrlColumn = ComposeHelpers.getColumnIndexOrThrow("imageBackupUrl", cursor);
            int isActiveColumn = ComposeHelpers.getColumnIndexOrThrow("isActive", cursor);
            int createdAtColumn = ComposeHelpers.getColumnIndexOrThrow("createdAt", cursor);
            int updatedAtColumn = ComposeHelpers.getColumnIndexOrThrow("updatedAt", cursor);
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Nullable text columns go through isNull so that SQL NULL becomes Java null.
                // isActive is stored as an integer and any nonzero value reads as true: 1 or 2
                // give true, and 0 gives false.
                ProductEntity productEntity = new ProductEntity(cursor.getString(idColumn), cursor.getString(nameColumn), cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn), cursor.getString(skuColumn), cursor.getDouble(purchasePriceColumn), cursor.getDouble(salePriceColumn), cursor.getInt(stockQuantityColumn), cursor.getInt(minimumStockColumn), cursor.getString(customCategoryIdColumn), cursor.isNull(supplierColumn) ? null : cursor.getString(supplierColumn), cursor.isNull(photoUrlColumn) ? null : cursor.getString(photoUrlColumn), cursor.isNull(thumbnailUrlColumn) ? null : cursor.getString(thumbnailUrlColumn), cursor.isNull(imageBackupUrlColumn) ? null : cursor.getString(imageBackupUrlColumn), cursor.getInt(isActiveColumn) != 0, cursor.getLong(createdAtColumn), cursor.getLong(updatedAtColumn));
                arrayList.add(productEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * Uses the same mapping as readAll but only for the first row, and returns null when the query
     * matches nothing; any rows after the first are ignored.
     */
    public final ProductEntity readFirst() {
        Cursor cursor = ComposeHelpers.query(this.dao.database, this.query, false);
        try {
            int idColumn = ComposeHelpers.getColumnIndexOrThrow("id", cursor);
            int nameColumn = ComposeHelpers.getColumnIndexOrThrow("name", cursor);
            int descriptionColumn = ComposeHelpers.getColumnIndexOrThrow("description", cursor);
            int skuColumn = ComposeHelpers.getColumnIndexOrThrow("sku", cursor);
            int purchasePriceColumn = ComposeHelpers.getColumnIndexOrThrow("purchasePrice", cursor);
            int salePriceColumn = ComposeHelpers.getColumnIndexOrThrow("salePrice", cursor);
            int stockQuantityColumn = ComposeHelpers.getColumnIndexOrThrow("stockQuantity", cursor);
            int minimumStockColumn = ComposeHelpers.getColumnIndexOrThrow("minimumStock", cursor);
            int customCategoryIdColumn = ComposeHelpers.getColumnIndexOrThrow("customCategoryId", cursor);
            int supplierColumn = ComposeHelpers.getColumnIndexOrThrow("supplier", cursor);
            int photoUrlColumn = ComposeHelpers.getColumnIndexOrThrow("photoUrl", cursor);
            int thumbnailUrlColumn = ComposeHelpers.getColumnIndexOrThrow("thumbnailUrl", cursor);
            int imageBackupUrlColumn = ComposeHelpers.getColumnIndexOrThrow("imageBackupUrl", cursor);
            int isActiveColumn = ComposeHelpers.getColumnIndexOrThrow("isActive", cursor);
            int createdAtColumn = ComposeHelpers.getColumnIndexOrThrow("createdAt", cursor);
            int updatedAtColumn = ComposeHelpers.getColumnIndexOrThrow("updatedAt", cursor);
            ProductEntity productEntity = null;
            if (cursor.moveToFirst()) {
                productEntity = new ProductEntity(cursor.getString(idColumn), cursor.getString(nameColumn), cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn), cursor.getString(skuColumn), cursor.getDouble(purchasePriceColumn), cursor.getDouble(salePriceColumn), cursor.getInt(stockQuantityColumn), cursor.getInt(minimumStockColumn), cursor.getString(customCategoryIdColumn), cursor.isNull(supplierColumn) ? null : cursor.getString(supplierColumn), cursor.isNull(photoUrlColumn) ? null : cursor.getString(photoUrlColumn), cursor.isNull(thumbnailUrlColumn) ? null : cursor.getString(thumbnailUrlColumn), cursor.isNull(imageBackupUrlColumn) ? null : cursor.getString(imageBackupUrlColumn), cursor.getInt(isActiveColumn) != 0, cursor.getLong(createdAtColumn), cursor.getLong(updatedAtColumn));
            }
            return productEntity;
        } finally {
            cursor.close();
            // The query is released right after this single read, which makes the reader one-shot
            // for variants 1 and 2.
            this.query.release();
        }
    }

    @Override
    public final Object call() {
        // Variants 0 and 3 run the same code, as do 1 and 2, so any difference between them lies
        // in the query given to the constructor.
        switch (this.variant) {
            case 0:
                return readAll();
            case 1:
                return readFirst();
            case 2:
                return readFirst();
            case 3:
                return readAll();
            default:
                // Single-column count query
                Cursor cursor = ComposeHelpers.query(this.dao.database, this.query, false);
                try {
                    // Only column 0 of the first row is read. With no rows the result is 0,
                    // returned as an Integer just like a real count.
                    if (cursor.moveToFirst()) {
                        return Integer.valueOf(cursor.getInt(0));
                    } else {
                        return 0;
                    }
                } finally {
                    cursor.close();
                    this.query.release();
                }
        }
    }

    // List readers keep their query alive across calls and release it only here
    @Override
    public final void finalize() throws Throwable {
        RoomSQLiteQuery roomSQLiteQuery;
        // Variants 0 and 3 release the query here and skip the superclass finalize. Every other
        // variant releases nothing here, because its call path has already done so.
        switch (this.variant) {
            case 0:
            case 3:
                roomSQLiteQuery = this.query;
                break;
            default:
                super.finalize();
                return;
        }
        roomSQLiteQuery.release();
    }
}
