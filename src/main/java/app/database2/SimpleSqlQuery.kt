package app.database2

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SimpleSQLiteQuery.Companion as SqliteArgsBinder
import androidx.sqlite.db.SupportSQLiteQuery as SupportQuery

/**
 * A simple implementation of the [SupportQuery] interface, representing a SQL query.
 *
 * This class wraps an SQL query string and handles binding parameters to a statement.
 * It's a basic way to create SQL queries for use with this database framework.
 *
 * @property sql The raw SQL query string.
 * @property bindArgs An optional array of arguments to bind to the query's placeholders.
 */
class SimpleSqlQuery(
    override val sql: String,
    private val bindArgs: Array<out Any?>?,
) : SupportQuery {

    /**
     * Creates a new SimpleSqlQuery instance without any bind arguments.
     *
     * @param query The raw SQL query string.
     */
    constructor(query: String) : this(query, null)

    override val argCount: Int get() = bindArgs?.size ?: 0

    /**
     * Binds the arguments to the given [statement].
     *
     * This method delegates the binding process to [SqliteArgsBinder].
     *
     * @param statement The statement to which the arguments should be bound.
     */
    override fun bindTo(statement: SupportSQLiteProgram) {
        // A null bindArgs array, as set by the one-argument constructor, is passed through as is;
        // how null is handled is left to the binder.
        SqliteArgsBinder.bind(statement, bindArgs)
    }
}
