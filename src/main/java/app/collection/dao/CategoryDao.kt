/*
 * Room DAO for custom categories. Each read acquires a RoomSQLiteQuery, binds its string
 * arguments, and hands the query with a kind to CustomCategoryCallable. The result is either a
 * Flow that re-emits when custom_categories changes or a single cancellable call. Writes go
 * through ComposeHelpers using adapters, shared statements, or small tasks that capture this DAO,
 * which is why several fields are public.
 */
package app.collection.dao

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.elveno.app.data.local.dao.CustomCategoryDao
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.local.entity.CustomCategoryEntity
import kotlinx.coroutines.flow.Flow
import util.ComposeHelpers

/**
 * Room data access for `custom_categories`; lecturas con CustomCategoryCallable (0 y 1 listas,
 * 2 a 4 una fila, 5 una cuenta) y escrituras con las sentencias de CategoryWriteQuery.
 */
class CategoryDao(database: ElveNoDatabase) : CustomCategoryDao {
    @JvmField val database: RoomDatabase = database
    /**
     * The same database object as database, exposed under a second name.
     */
    @JvmField val __db: RoomDatabase = database
    /**
     * The trailing integer selects which variant each adapter or statement builds; updateAdapter
     * and shiftStatement are private and used only inside this class.
     */
    @JvmField val insertionAdapter = TableInsertionAdapter(this, database, 0)
    @JvmField val deleteAdapter = CustomCategoryDeleteOrUpdateAdapter(database, 0)
    private val updateAdapter = CustomCategoryDeleteOrUpdateAdapter(database, 1)
    @JvmField val deleteStatement = CategoryWriteQuery(database, 0)
    @JvmField val updateStatement = CategoryWriteQuery(database, 1)
    private val shiftStatement = CategoryWriteQuery(database, 2)
    @JvmField val deleteByKeyStatement = CategoryWriteQuery(database, 3)

    /**
     * Binds userId as the only parameter; kind tells the callable how to map the rows.
     */
    private fun list(sql: String, userId: String, kind: Int): Flow<List<CustomCategoryEntity>> {
        val query = RoomSQLiteQuery.acquire(sql, 1)
        query.bindString(1, userId)
        return ComposeHelpers.createFlow(database, false, arrayOf("custom_categories"), CustomCategoryCallable(this, query, kind))
    }

    /**
     * Binds args in order starting at index 1, so getCategoryByName puts userId at 1 and name at
     * 2. The size passed to acquire equals args.size.
     */
    private suspend fun single(sql: String, kind: Int, vararg args: String): Any? {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, arg -> query.bindString(i + 1, arg) }
        return ComposeHelpers.executeCancellable(database, false, CancellationSignal(), CustomCategoryCallable(this, query, kind))
    }

    /**
     * Rows with equal sortOrder values are ordered by name.
     */
    override fun getCategoriesByUser(userId: String) =
        list("SELECT * FROM custom_categories WHERE userId = ? ORDER BY sortOrder ASC, name ASC", userId, 0)

    /**
     * Same order, keeping only rows with isActive = 1.
     */
    override fun getActiveCategoriesByUser(userId: String) =
        list("SELECT * FROM custom_categories WHERE userId = ? AND isActive = 1 ORDER BY sortOrder ASC, name ASC", userId, 1)

    /**
     * The result is cast to a nullable entity, so a missing id gives null.
     */
    override suspend fun getCategoryById(id: String) =
        single("SELECT * FROM custom_categories WHERE id = ?", 2, id) as CustomCategoryEntity?

    override suspend fun getCategoryByName(userId: String, name: String) =
        single("SELECT * FROM custom_categories WHERE userId = ? AND name = ? LIMIT 1", 3, userId, name) as CustomCategoryEntity?

    override suspend fun getActiveCategoryCount(userId: String) =
        single("SELECT COUNT(*) FROM custom_categories WHERE userId = ? AND isActive = 1", 5, userId) as Int

    /**
     * The writer gets kind 1 here and kind 0 in deleteCategory.
     */
    override suspend fun insertCategory(category: CustomCategoryEntity) =
        ComposeHelpers.execute(database, CustomCategoryWriter(this, category, 1))

    /**
     * Runs the update adapter inside database.runInTransaction.
     */
    override suspend fun updateCategory(category: CustomCategoryEntity) =
        ComposeHelpers.execute(database, java.util.concurrent.Callable { database.runInTransaction(java.util.concurrent.Callable { updateAdapter.handle(category) }) })

    override suspend fun deleteCategory(category: CustomCategoryEntity) =
        ComposeHelpers.execute(database, CustomCategoryWriter(this, category, 0))

    /**
     * Task kind 0 receives a category id; deleteCategoriesByUser uses kind 1 with a user id.
     */
    override suspend fun deactivateCategory(id: String) = ComposeHelpers.execute(database, StringKeyTask(0, this, id))

    override suspend fun updateSortOrder(id: String, sortOrder: Int) =
        ComposeHelpers.execute(database, IntStringUpdateTask(sortOrder, this, id))

    /**
     * Binds userId, then fromOrder; this order must match the placeholders of shiftStatement.
     */
    override suspend fun shiftSortOrders(userId: String, fromOrder: Int) =
        ComposeHelpers.executeStatement(database, shiftStatement, userId, fromOrder)

    override suspend fun deleteCategoriesByUser(userId: String) = ComposeHelpers.execute(database, StringKeyTask(1, this, userId))
}
