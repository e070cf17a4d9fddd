package app.ui.collections

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.Customer
import kotlinx.coroutines.CoroutineScope

/**
 * Tarjeta de las colecciones de un cliente: encabezado con expandir/contraer, datos del cliente y,
 * expandida, cada colección (tocarla la abre) con su menú de acciones.
 */
@Composable
fun ActionCard(
    title: String,
    customer: Customer?,
    orders: List<Collection>,
    isExpanded: Boolean,
    onToggleExpand: (Boolean) -> Unit,
    allCollections: List<Collection>,
    clientNames: Map<String, String>,
    viewModel: CollectionViewModel,
    context: Context,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    onOpen: (String) -> Unit,
    onEdit: (String) -> Unit,
    onDelete: (String) -> Unit,
    navigationBuilder: app.ui.NavigationContentBuilder,
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        CustomerCollectionHeader(title, orders, isExpanded, onToggleExpand)
        AnimatedVisibility(isExpanded) {
            Column {
                customer?.let { CustomerDetailsContent(it) }
                // Each collection through the list's own rows: the list's third action (onDelete, the
                // card's onDeleteCollection) is the orders one; the delete asks first and runs the list's
                // NavigationContentBuilder (kind 5)
                CompositionLocalProvider(LocalCollectionViewModel provides viewModel) {
                    CustomerCollectionVisibilityLambda(
                        orders, viewModel, clientNames, { onEdit(it.id) }, { onDelete(it.id) }, scope, context,
                        snackbarHostState, { onOpen(it.id) }, { navigationBuilder.invoke(it.id) }
                    )(this@AnimatedVisibility)
                }
            }
        }
    }
}
