package app.ui

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

// Contenedor de CompositionLocal y búsqueda del propietario
object BackPressedOwnerLocator {
    /**
     * Null unless it is provided higher up in the composition.
     */
    val localBackPressedOwner: ProvidableCompositionLocal<OnBackPressedDispatcherOwner?> = compositionLocalOf { null }

    @Composable
    fun findBackPressedOwner(): OnBackPressedDispatcherOwner? {

        // 1. Valor provisto en la composición
        var owner = localBackPressedOwner.current

        // 2. Si era null, se recorre el árbol de vistas desde la vista actual
        if (owner == null) {
            val view = LocalView.current
            // Walks up the view parents and takes the first view that yields an owner.
            owner = view.findViewTreeOnBackPressedDispatcherOwner()
        }

        // 3. Si sigue siendo null, se recorre la cadena de ContextWrapper
        if (owner == null) {
            // Unwraps ContextWrapper layers until one is the owner; a non-wrapper context ends the
            // search with null.
            var context: Context? = LocalContext.current
            while (true) {
                if (context is ContextWrapper) {
                    if (context !is OnBackPressedDispatcherOwner) {
                        context = context.baseContext
                        continue
                    }
                } else {
                    context = null
                }
                owner = context as OnBackPressedDispatcherOwner?
                break
            }
        }

        // May be null if none of the three sources supplies an owner.
        return owner
    }
}
