/*
 * Chooses between two unrelated views by kind and casts the untyped state to what that branch
 * needs. A state that is not a State for kind 0, or not a PagerState otherwise, throws
 * ClassCastException.
 */
package app.ui.inventory

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.elveno.app.domain.model.Product

/**
 * Alerta de stock bajo del inventario (kind 0) o texto del botón de avance del onboarding.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
@Composable
fun SwitchableContent(
    kind: Int,
    state: Any,
) = when (kind) {
        0 -> {
            val products = state as State<List<Product>>
            // The alert gets the full count plus at most the first three products; take(3) on a
            // shorter list passes them all. For pager pages 0 and 1 the button reads "Siguiente",
            // and from page 2 on it reads "Comenzar".
            ModernLowStockAlert(products.value.size, products.value.take(3))
        }
        else -> Text(
                text = if ((state as PagerState).currentPage < 2) "Siguiente" else "Comenzar",
                color = MaterialTheme.colorScheme.onPrimary
            )
    }
