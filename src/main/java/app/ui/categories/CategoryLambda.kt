/*
 * One function object serves two roles, chosen by type. Types 0 and 1 submit a category form to a
 * CustomCategoryViewModel. Any other type acts as an SQLite cursor factory for a
 * SupportSQLiteQuery. The target must match the chosen role, or the casts throw
 * ClassCastException.
 */
package app.ui.categories

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery as SupportQuery
import kotlinx.coroutines.launch

class CategoryLambda(
    private val target : Any,
    private val type : Int
) : (Any?, Any?, Any?, Any?) -> Any {

    fun submitCategory(name: String, icon: String, color: String, description: String?) {
        val vm = target as CustomCategoryViewModel
        when(type) {
            // Type 0 adds a new category, and every other type that reaches here goes to
            // UpdateCategoryCoroutine.
            0 -> vm.viewModelScope.launch {
                // The arguments are reordered here: a null description becomes an empty string and
                // moves ahead of icon and colour.
                vm.addCategory(name, description.orEmpty(), icon, color)
            }
            else -> vm.viewModelScope.launch {
                UpdateCategoryCoroutine(vm, name, description.orEmpty(), icon, color)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when(type) {
            0, 1 -> {
                // The positions map to name, icon, colour and description, and only the
                // description may be null.
                submitCategory(p1 as String, p2 as String, p3 as String, p4 as String?)
                return Unit
            }
            else -> {
                // Cursor factory: binds the query's arguments before creating the cursor
                val driver = p2 as SQLiteCursorDriver?
                val editTable = p3 as String?
                val query = p4 as SQLiteQuery?
                (target as SupportQuery).bindTo(object : SupportSQLiteProgram {
                    // Each binding is forwarded to the native query, so a null query throws
                    // NullPointerException on the first bind.
                    override fun bindNull(index: Int) = query!!.bindNull(index)
                    override fun bindLong(index: Int, value: Long) = query!!.bindLong(index, value)
                    override fun bindDouble(index: Int, value: Double) = query!!.bindDouble(index, value)
                    override fun bindString(index: Int, value: String) = query!!.bindString(index, value)
                    override fun bindBlob(index: Int, value: ByteArray) = query!!.bindBlob(index, value)
                    override fun clearBindings() = query!!.clearBindings()
                    override fun close() = query!!.close()
                })
                // The first argument is ignored. The cursor is created only after binding, so it
                // runs with the arguments already set.
                return SQLiteCursor(driver, editTable, query)
            }
        }
    }
}
