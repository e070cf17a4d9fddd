/*
 * Declares an untyped CompositionLocal whose value is null wherever nothing is provided.
 */
package app.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

// Contenedor de CompositionLocal
object LocalHolder {
    val localOwner: ProvidableCompositionLocal<Any?> = compositionLocalOf { null }
}
