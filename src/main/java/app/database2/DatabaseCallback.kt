package app.database2

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase as SupportDatabase
import java.io.File

/**
 * A callback class to handle lifecycle events of a [DatabaseConfiguration].
 *
 * @property version The version of the database.
 */
abstract class DatabaseCallback(
    val version: Int
) {
    /**
     * Called when the [SupportDatabase] is created.
     *
     * @param db The [SupportDatabase] that is being created.
     */
    abstract fun onCreate(db: SupportDatabase)

    /**
     * Called when the [SupportDatabase] is upgraded from an older version to a newer version.
     *
     * @param db The [SupportDatabase] that is being upgraded.
     * @param oldVersion The old version of the database.
     * @param newVersion The new version of the database.
     */
    abstract fun onUpgrade(db: SupportDatabase, oldVersion: Int, newVersion: Int)

    /**
     * Called when the [SupportDatabase] is configured.
     *
     * @param db The [SupportDatabase] that is being configured.
     */
    abstract fun onConfigure(db: SupportDatabase)

    /**
     * Called when the [SupportDatabase] is opened.
     *
     * @param db The [SupportDatabase] that is being opened.
     */
    abstract fun onOpen(db: SupportDatabase)

    /**
     * Called when the [SupportDatabase] is downgraded from a newer version to an older version.
     *
     * @param db The [SupportDatabase] that is being downgraded.
     * @param oldVersion The old version of the database.
     * @param newVersion The new version of the database.
     */
    abstract fun onDowngrade(db: SupportDatabase, oldVersion: Int, newVersion: Int)


    /**
     * Helpers that need no callback instance, so a database file can be removed before any
     * callback exists.
     */
    companion object {

        // Any exception while deleting is swallowed, so callers never learn whether the file is
        // gone.
        fun deleteDatabase(path: String) {
            // In-memory databases have no file on disk, so any path naming ":memory:" is left
            // alone.
            if (!path.contains(":memory:")) {
                try {
                    // Blank paths (only control characters or spaces) are skipped
                    if (path.trim { it <= ' ' }.isNotEmpty())
                        // Deleting through SQLiteDatabase, rather than the File alone, lets the
                        // platform remove the database's companion files too.
                        SQLiteDatabase.deleteDatabase(File(path))
                } catch (e: Exception) {
                    // Deletion failures are ignored
                }
            }
        }
    }
}
