/*
 * Small static helpers used across the app: running SQL statements in sequence, clipping and
 * spacing in Compose, formatting an exception message, making a random UUID string, and checking a
 * runtime permission. Each helper only forwards to a platform or library call, so callers keep
 * their own error handling. m appends to the StringBuilder it is given, so the caller's builder
 * changes too. A null message appends the text null.
 */
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.UUID

/**
 * Fragmentos de código compartidos por varios archivos de la app.
 */
object h_2 {
    /** Ejecuta cuatro sentencias SQL seguidas. */
    @JvmStatic
    fun x(db: SupportSQLiteDatabase, first: String, second: String, third: String, fourth: String) {
        // The statements run in argument order, and if one throws, the later ones never run.
        db.execSQL(first)
        db.execSQL(second)
        db.execSQL(third)
        db.execSQL(fourth)
    }

    /** Recorta el modificador con esquinas redondeadas de [radius] dp. */
    @JvmStatic
    fun g(radius: Int, modifier: Modifier): Modifier = modifier.clip(RoundedCornerShape(radius.dp))

    /**
     * Float overload of the clip helper, for fractional radii.
     */
    @JvmStatic
    fun g(radius: Float, modifier: Modifier): Modifier = modifier.clip(RoundedCornerShape(radius.dp))

    /** Espacio vertical de [height] dp. */
    @Composable
    fun w(height: Int, modifier: Modifier) = Spacer(modifier.height(height.dp))

    /** Prefijo más el mensaje de la excepción. */
    @JvmStatic
    fun m(error: Throwable, prefix: StringBuilder): String = prefix.append(error.message).toString()

    /** Un id nuevo (UUID aleatorio en texto); [expression] nombra el valor en los chequeos de nulos. */
    @JvmStatic
    fun n(expression: String): String = checkNotNull(UUID.randomUUID().toString()) { expression }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED, as
     * ContextCompat does.
     */
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
