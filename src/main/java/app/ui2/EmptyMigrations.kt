/*
 * Supplies an empty migration list for any context, shared through one EMPTY instance.
 */
package app.ui2

import android.content.Context

class EmptyMigrations : (Context) -> List<Any?> {
    override fun invoke(context: Context) = emptyList<Any?>()

    companion object {
        public val EMPTY: EmptyMigrations = EmptyMigrations()
    }
}
