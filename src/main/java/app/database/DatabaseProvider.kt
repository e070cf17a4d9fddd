/*
 * Supplies the app's Room database: getDatabase returns the instance already stored on
 * ElveNoDatabase or, when that is null, builds one under a lock on this object and stores it
 * there, so later calls take the fast path and reuse it.
 */
package app.database

import android.content.Context
import app.database.migrations.DatabaseMigration1
import app.database.migrations.DatabaseMigration10
import app.database.migrations.DatabaseMigration11
import app.database.migrations.DatabaseMigration12
import app.database.migrations.DatabaseMigration13
import app.database.migrations.DatabaseMigration14
import app.database.migrations.DatabaseMigration2
import app.database.migrations.DatabaseMigration3
import app.database.migrations.DatabaseMigration4
import app.database.migrations.DatabaseMigration5
import app.database.migrations.DatabaseMigration6
import app.database.migrations.DatabaseMigration7
import app.database.migrations.DatabaseMigration8
import app.database.migrations.DatabaseMigration9
import com.elveno.app.data.local.database.ElveNoDatabase
import androidx.room.Room

object DatabaseProvider {
    /**
     * Room is given the application context, so the built database does not hold on to whatever
     * Activity or other short-lived context the caller passed in.
     */
    fun getDatabase(context: Context): ElveNoDatabase {
        return ElveNoDatabase.instance ?: synchronized(this) {
            // Room chains these registered migrations to bring an older database file up to the
            // current schema version; if some version step has no matching migration, Room refuses
            // to open the file.
            val database = Room.databaseBuilder(
                context.applicationContext,
                ElveNoDatabase::class.java,
                "negocio_listo_database"
            ).addMigrations(
                DatabaseMigration1,
                DatabaseMigration2,
                DatabaseMigration3,
                DatabaseMigration4,
                DatabaseMigration5,
                DatabaseMigration6,
                DatabaseMigration7,
                DatabaseMigration8,
                DatabaseMigration9,
                DatabaseMigration10,
                DatabaseMigration11,
                DatabaseMigration12,
                DatabaseMigration13,
                DatabaseMigration14
            ).build()
            // Stored before returning so the next call finds it on the fast path and skips the
            // builder.
            ElveNoDatabase.instance = database
            database
        }
    }
}
