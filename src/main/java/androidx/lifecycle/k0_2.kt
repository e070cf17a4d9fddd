/*
 * Keeps migrations in a map keyed by start version, where each entry is a sorted map keyed by end
 * version. Registering a second migration for the same start and end pair replaces the first.
 */
package androidx.lifecycle

import androidx.room.migration.Migration
import java.util.HashMap
import java.util.TreeMap

class k0_2 {
    @JvmField
    val a: HashMap<Int, TreeMap<Int, Migration>> = LinkedHashMap()

    fun a(vararg migrations: Migration) {
        for (migration in migrations) {
            val start = migration.startVersion
            val end = migration.endVersion
            val migrationsTargetToMigration =
                this.a.getOrPut(start) { TreeMap() }
            val spec = migrationsTargetToMigration[end]
            if (spec != null) {
                // a migration between these versions is already registered; the new one replaces it
                spec.toString()
                migration.toString()
            }
            migrationsTargetToMigration[end] = migration
        }
    }

}
