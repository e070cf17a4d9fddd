package app.database2

import android.content.Context

/**
 * Configuration for a database.
 *
 * @property context The [Context] to use for the database.
 * @property callback The [DatabaseCallback] to use for the database.
 * @property name The name of the database file.
 */
class DatabaseConfiguration(
    val context: Context,
    val name: String?,
    val callback: DatabaseCallback,
    val allowDataLoss: Boolean,
    val multiInstanceInvalidation: Boolean
)
