/*
 * Implements SaleDao for ElveNoDatabase. Queries bind their arguments into a RoomSQLiteQuery and
 * hand it, with a SaleQueryCallable, to ComposeHelpers, which returns either a Flow tied to
 * `sales` or the result of one run with a CancellationSignal. Writes wrap a callable holding this
 * DAO and run it through ComposeHelpers.execute. getSalesInRange instead runs its aggregate SQL
 * through ComposeHelpers.queryOnce and reads the single row itself. In that SQL, COALESCE turns
 * the NULL that SUM gives for an empty range into 0, and a missing row maps to zero count and
 * total.
 */
package app.collection.dao

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import com.elveno.app.data.local.dao.SaleDao
import com.elveno.app.data.local.dao.SalesAggregation
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.local.entity.SaleEntity
import kotlinx.coroutines.flow.Flow
import util.ComposeHelpers

class SaleDaoImpl(database: ElveNoDatabase) : SaleDao {
    @JvmField val database: RoomDatabase = database
    /**
     * Insert adapter with kind 6; the update adapter's kind 3 falls into
     * MultiEntityUpdateAdapter's sales branch.
     */
    @JvmField val __insertAdapterOfSaleEntity = TableInsertionAdapter(this, database, 6)
    @JvmField val __updateAdapterOfSaleEntity = MultiEntityUpdateAdapter(this, database, 3)
    /**
     * Three SaleSqlQuery instances that differ only in kind 0, 1 or 2.
     */
    @JvmField val setterAdapter = SaleSqlQuery(database, 0)
    @JvmField val cancelAdapter = SaleSqlQuery(database, 1)
    @JvmField val restoreAdapter = SaleSqlQuery(database, 2)

    public override fun getAllSales(): Flow<List<SaleEntity>> {
        // No arguments; newest sales first.
        val _statement: RoomSQLiteQuery = acquire("SELECT * FROM sales ORDER BY date DESC", 0)
        // Only `sales` is listed, since the query reads no other table.
        val flow_arg: Flow<List<SaleEntity>> = ComposeHelpers.createFlow(database, false, arrayOf("sales"), SaleQueryCallable(this, _statement, 0))
        return flow_arg
    }

    public override suspend fun cancelSale(saleId: String, canceledAt: Long?, reason: String) {
        // canceledAt may be null and is handed on unchanged with reason and saleId.
        val func = CanceledSaleUpdate(this, canceledAt, reason, saleId)
        val result = ComposeHelpers.execute(database, func)
        return result
    }

    public override suspend fun deleteAllSales() {
        // DeleteAllCallable kind 6 here; CollectionDaoImpl uses kind 0.
        val func = DeleteAllCallable(this, 6)
        val result = ComposeHelpers.execute(database, func)
        return result
    }

    public override suspend fun insertSales(sales: List<SaleEntity>) {
        val func = androidx.loader.content.g_2(14, this, sales)
        val result = ComposeHelpers.execute(database, func)
        return result
    }

    public override suspend fun insertSale(sale: SaleEntity) {
        // insertSale and updateSale share SaleWriteCallable, told apart by 0 here and 1 in
        // updateSale.
        val func = SaleWriteCallable(this, sale, 0)
        val result = ComposeHelpers.execute(database, func)
        return result
    }

    public override suspend fun updateSale(sale: SaleEntity) {
        val func = SaleWriteCallable(this, sale, 1)
        val result = ComposeHelpers.execute(database, func)
        return result
    }

    public override suspend fun getTotalSalesCount(): Int {
        val _sql: String = "SELECT COUNT(*) FROM sales"
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        val _showInput: CancellationSignal = CancellationSignal()
        val func = SaleQueryCallable(this, _statement, 2)
        // COUNT(*) always yields one row, so an empty table gives 0.
        val result = ComposeHelpers.executeWithSignal(database, false, _showInput, func)
        return result as Int
    }

    public override suspend fun deleteSale(saleId: String) {
        val func = androidx.loader.content.g_2(15, this, saleId)
        val result = ComposeHelpers.execute(database, func)
        return result
    }

    public override suspend fun getSaleById(id: String): SaleEntity? {
        val _sql: String = "SELECT * FROM sales WHERE id = ?"
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        _statement.bindString(1, id)
        val _showInput: CancellationSignal = CancellationSignal()
        val func = SaleQueryCallable(this, _statement, 1)
        // When no sale has that id, the result is null, hence the nullable cast.
        val result = ComposeHelpers.executeWithSignal(database, false, _showInput, func)
        return result as SaleEntity?
    }

    /**
     * Cantidad y total de las ventas con ese estado desde startDate (milisegundos en texto) hasta
     * endDate; sin endDate no hay tope.
     */
    public override suspend fun getSalesInRange(startDate: String, endDate: Long?, status: String): SalesAggregation =
        ComposeHelpers.queryOnce(
            database,
            "SELECT COUNT(*), COALESCE(SUM(total), 0) FROM sales WHERE date >= ? AND (? IS NULL OR date <= ?) AND status = ?",
            startDate, endDate, endDate, status
        ) { c -> if (c.moveToFirst()) SalesAggregation(c.getInt(0), c.getDouble(1)) else SalesAggregation(0, 0.0) }
}
