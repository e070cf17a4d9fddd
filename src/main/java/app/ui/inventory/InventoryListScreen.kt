/*
 * Builds the inventory list screen from the flows of an InventoryViewModel and an AuthViewModel.
 * The filtered product list is cut into fixed-size pages on the screen side, and one page at a
 * time is shown inside a single LazyColumn. That column holds the search and filter rows, a
 * low-stock alert and the product section. The column slides and fades in, sits over a delayed
 * full-page loader, and is topped by a fixed add button and a snackbar host. Error messages from
 * the view model appear as snackbars and are then cleared. The smaller composables below are
 * stateless building blocks, except for the alert's expand flag and the product card's menu flag.
 */
package app.ui.inventory

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.alpha
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.auth.AuthViewModel
import app.ui.components.LoadingIndicator
import app.ui.components.fixedBottomBar
import app.ui.theme.BaseComponents
import app.ui.theme.CardMotion
import app.ui.theme.Dimens
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.launch

/**
 * Each callback defaults to a no-op, so the screen can be shown with none of them wired. Both view
 * models come from Hilt, scoped to the current navigation entry.
 */
@Composable
fun InventoryListScreen(
    viewModel: InventoryViewModel = hiltViewModel(),
    authViewModel: AuthViewModel = hiltViewModel(),
    onAddProduct: () -> Unit = {},
    onProductClick: (Product) -> Unit = {},
    onEditProduct: (Product) -> Unit = {},
    onFilterClick: () -> Unit = {},
    onSortClick: () -> Unit = {},
    onEmptyAction: () -> Unit = {}
) {
    // Remembered so that queued snackbars survive recomposition. Both error effects below post to
    // this same host.
    val snackbarHostState = remember { SnackbarHostState() }
    // This scope is tied to the composition, not to a single effect. Work launched in it keeps
    // running when the effect that started it restarts.
    val coroutineScope = rememberCoroutineScope()
    
    // Estados principales
    val productsState = viewModel.filteredProducts.collectAsState()
    // Both the State object and its delegated value are kept. ProductListLazyContent receives the
    // State objects, so it can read their latest values itself.
    val filteredProducts by productsState
    val lowStockProducts by viewModel.lowStockProducts.collectAsState()
    val selectedCategory by viewModel.selectedCategory.collectAsState()
    val searchQueryState = viewModel.searchQuery.collectAsState()
    val searchQuery by searchQueryState
    val isAuthenticated by authViewModel.isAuthenticated.collectAsState()
    val isLoadingState = viewModel.isLoading.collectAsState()
    val isLoading by isLoadingState
    val hasPreviousPage = viewModel.hasPreviousPage.collectAsState()
    val hasNextPage = viewModel.hasNextPage.collectAsState()
    val vmPage by viewModel.currentPage.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val customCategories by viewModel.customCategories.collectAsState()
    // derivedStateOf reads customCategories through its delegate, so the list of names is rebuilt
    // when the categories flow emits, even though remember has no key.
    val categoriesState = remember { derivedStateOf { customCategories.map { it.name } } }
    // La fila de categorías de la pantalla (CategoryFilters) es la cabecera, así que la cabecera en línea no se muestra
    val showHeader = remember { mutableStateOf(true) }

    // Controla el hint de carga vacía basado en ambos parámetros
    var showEmptyHint by remember { mutableStateOf(true) }
    // Keyed on emptiness and loading, so any change to either restarts the effect and cancels a
    // pending delay. The loader therefore comes back only if a load with an empty list lasts at
    // least 250 ms; a shorter one never shows it. Because the flag starts as true, the first frame
    // of an empty, loading screen already shows the loader.
    LaunchedEffect(filteredProducts.isEmpty(), isLoading) {
        if (isLoading && filteredProducts.isEmpty()) {
            kotlinx.coroutines.delay(250)
            showEmptyHint = true
        } else {
            showEmptyHint = false
        }
    }
    
    // Map de categorías con protección
    val categoryNames = remember(customCategories) {
        // Maps category id to name. If two categories share an id, the one that comes later in the
        // list wins. If building the map throws, the screen falls back to an empty map instead of
        // failing.
        try {
            customCategories.associate { it.id to it.name }
        } catch (e: Exception) {
            println("⚠️ Error creando mapa de categorías: ${e.message}")
            emptyMap()
        }
    }

    // 🔔 Mostrar errores en Snackbar cuando lleguen
    LaunchedEffect(errorMessage) {
        if (!errorMessage.isNullOrBlank()) {
            // Launched in the outer scope, so a new errorMessage does not cancel a snackbar that
            // is already showing. Because SnackbarHostState serializes calls, messages show one
            // after another.
            coroutineScope.launch {
                snackbarHostState.showSnackbar(message = errorMessage ?: "Algo salió mal")
            }
        }
    }

    // Soporte de paginación
    val pageSize = InventoryViewModel.PAGE_SIZE
    // Paging only happens when there are more products than fit on one page. At or below the page
    // size, the whole list is treated as a single page.
    val shouldPaginate = filteredProducts.size > pageSize
    // Keyed on the list instance, so each new filtered list creates a fresh state starting at page
    // 0. The view model page is copied in only when vmPage itself changes afterwards.
    val pageIndexState = remember(filteredProducts) { mutableStateOf(0) }
    var pageIndex by pageIndexState
    // Los controles de página de la lista mueven la página del view model
    LaunchedEffect(vmPage) { pageIndex = vmPage }
    // For example, 45 products with a page size of 20 give chunks of 20, 20 and 5, which are
    // indices 0 to 2. Without paging, even an empty list gives one page, so index 0 stays valid.
    val pages = remember(filteredProducts) {
        if (shouldPaginate) filteredProducts.chunked(pageSize) else listOf(filteredProducts)
    }
    // Restarts when the count, category or query changes. Any index beyond the last page falls
    // back to the first page.
    LaunchedEffect(filteredProducts.size, selectedCategory, searchQuery) {
        // Ajusta la página actual si queda fuera de rango
        if (pageIndex >= pages.size) pageIndex = 0
    }
    val visibleProducts = remember(pages, pageIndex) {
        // Falls back to an empty list if the index is still out of range before the effect above
        // corrects it.
        pages.getOrNull(pageIndex) ?: emptyList()
    }

    // Control de animación
    var isVisible by remember { mutableStateOf(false) }
    // Runs once per entry into the composition. After 100 ms it flips the target, so the list
    // slides up from 30 dp to 0 over 500 ms and fades from 0 to 1 over 800 ms.
    LaunchedEffect(Unit) {
        kotlinx.coroutines.delay(100)
        isVisible = true
    }
    
    // Animaciones de entrada
    val slideOffset by animateDpAsState(
        targetValue = if (isVisible) 0.dp else 30.dp,
        animationSpec = tween(500, easing = CardMotion.easing),
        label = "slideIn"
    )
    val alpha by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        animationSpec = tween(800, easing = CardMotion.easing),
        label = "fadeIn"
    )

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The loader needs both the delayed hint and an empty list. It is drawn first in the Box,
        // so the LazyColumn, which is always present and animated, is drawn over it.
        val isFullPageLoading = showEmptyHint && filteredProducts.isEmpty()
        if (isFullPageLoading) {
            // Loader de ancho completo
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        // Lista de inventario con scroll independiente
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 80.dp) // Espacio para la barra inferior
                .offset(y = slideOffset)
                .alpha(alpha),
            contentPadding = PaddingValues(
                start = Dimens.screenPadding,
                top = 0.dp,
                end = Dimens.screenPadding,
                bottom = 16.dp
            ),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacing)
        ) {
            // Filtros modernos por categoría
            item { with(InventoryListItems(0, viewModel, searchQueryState)) { renderItem() } }
            // The first item receives the search query as a State rather than as a value. This
            // category row is the second item, placed above the alert and the products.
            item { CategoryFilters(selectedCategory = selectedCategory, onSortClick = onSortClick, viewModel = viewModel) }

            // Resumen de stock bajo (solo si existe alguno)
            if (lowStockProducts.isNotEmpty()) {
                // The alert item exists only while the low-stock list is non-empty. It receives
                // the count and the list separately.
                item { ModernLowStockAlert(lowStockProducts.size, lowStockProducts) }
            }

            // Estado vacío o lista de productos, con sus cabeceras y paginación
            ProductListLazyContent(
                visibleProducts, shouldPaginate, pages.indices.toList(), productsState, categoriesState, showHeader,
                onFilterClick, onSortClick, viewModel, hasPreviousPage, hasNextPage, isLoadingState, onEmptyAction,
                categoryNames, onProductClick, onEditProduct, pageIndexState
            ).invoke(this)
        }

        // Barra inferior fija
        fixedBottomBar(
            label = "Agregar Producto",
            onClick = onAddProduct,
            modifier = Modifier.align(Alignment.BottomCenter),
            icon = Icons.Filled.Add
        )

        // Host para mostrar mensajes de error u otras notificaciones
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }

    // Manejo de errores
    errorMessage?.let { error ->
        LaunchedEffect(error) {
            // showSnackbar suspends until the snackbar is dismissed or times out, so clearError
            // runs only after that. If the error changes first, this effect is cancelled before
            // clearing.
            snackbarHostState.showSnackbar(
                message = error,
                duration = SnackbarDuration.Short
            )
            // Limpiar el error después de mostrarlo
            viewModel.clearError()
        }
    }
}

// Loading skeleton
@Composable
private fun LoadingSkeleton() {
    // Shows six placeholder rows across the full width.
    LoadingIndicator(
        count = 6,
        modifier = Modifier.fillMaxWidth()
    )
}

// Filtros de categoría modernos
@Composable
internal fun ModernCategoryFilters(
    selected: String,
    onSelect: (String) -> Unit,
    categories: List<String>
) {
    Column {
        Text(
            text = "🏷️ Categorías",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = Dimens.smallSpacing)
        )
        
        // Each chip is selected by exact string match between its category and selected. An empty
        // emoji keeps the chip label plain.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(Dimens.smallSpacing),
            contentPadding = PaddingValues(horizontal = Dimens.smallSpacing)
        ) {
            items(categories) { category ->
                ModernFilterChip(
                    label = category,
                    selected = selected == category,
                    onClick = { onSelect(category) },
                    emoji = ""
                )
            }
        }
    }
}

@Composable
internal fun ModernFilterChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    emoji: String
) {
    // The whole card is the tap target. The selected state swaps both the container and text
    // colours between primary and surfaceVariant pairs and makes the text semibold.
    Card(
        modifier = Modifier
            .clickable { onClick() },
        shape = Dimens.chipShape,
        colors = CardDefaults.cardColors(
            containerColor = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant
        )
    ) {
        val textColor = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant
        // With an empty emoji only the label is shown; otherwise the emoji and label are joined by
        // a space.
        Text(
            text = if (emoji.isEmpty()) label else "$emoji $label",
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
            style = MaterialTheme.typography.labelMedium,
            color = textColor,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium
        )
    }
}

// Resumen de stock bajo
@Composable
internal fun ModernLowStockAlert(lowStockCount: Int, lowStockProducts: List<Product>) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.errorContainer
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(
            width = 1.dp,
            color = MaterialTheme.colorScheme.error.copy(alpha = 0.25f)
        )
    ) {
        // The expand flag lives inside this composable, so each alert keeps its own open or closed
        // state while it stays in composition.
        var expanded by remember { mutableStateOf(false) }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.Warning,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.error
                    )
                    // Picks the singular label only for exactly one product. Zero or several
                    // products use the plural wording.
                    val label = if (lowStockCount == 1) "producto con stock bajo" else "productos con stock bajo"
                    Text(
                        text = "$lowStockCount $label",
                        style = MaterialTheme.typography.titleSmall,
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        fontWeight = FontWeight.Bold
                    )
                }
                TextButton(onClick = { expanded = !expanded }) {
                    Text(
                        text = if (expanded) "Ocultar" else "Ver detalles",
                        color = MaterialTheme.colorScheme.onErrorContainer
                    )
                }
            }

            // Lists at most five products, then a line for the rest. With 8 low-stock products,
            // five lines appear and then "y 3 más…".
            if (expanded) {
                Spacer(Modifier.height(8.dp))
                // Top 5 productos
                lowStockProducts.take(5).forEach { p ->
                    Text(
                        text = "• ${p.name} (${p.stockQuantity} uds, mín. ${p.minimumStock})",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onErrorContainer
                    )
                }
                // The overflow count is computed from the list's size, not from lowStockCount.
                if (lowStockProducts.size > 5) {
                    Text(
                        text = "y ${lowStockProducts.size - 5} más…",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onErrorContainer
                    )
                }
            }
        }
    }
}

// Componente de estado vacío
@Composable
internal fun ModernEmptyState(
    onEmptyAction: () -> Unit
) {
    // Wraps the empty-inventory content in the shared standard card, and the action callback is
    // passed straight through.
    BaseComponents.StandardCard(
        modifier = Modifier.fillMaxWidth()
    ) {
        EmptyInventoryContent(onEmptyAction)
    }
}

// Paginación moderna
@Composable
internal fun ModernPaginationControls(
    currentPage: Int,
    pageCount: Int,
    onPrevious: () -> Unit,
    onNext: () -> Unit
) {
    BaseComponents.StandardCard(modifier = Modifier.fillMaxWidth()) {
        // currentPage is zero-based and the label converts it for display. Page 0 of 3 reads "1 /
        // 3".
        PaginationControlsContent(
            currentPage = currentPage,
            pageCount = pageCount,
            onPrevious = onPrevious,
            onNext = onNext,
            currentPageLabel = (currentPage + 1).toString() + " / " + pageCount
        )
    }
}

// Tarjeta de producto moderna
@Composable
internal fun ModernProductCard(
    product: Product,
    subtitle: String,
    onEdit: () -> Unit,
    onDelete: () -> Unit = {},
    onClick: () -> Unit = onEdit
) {
    // The card owns the open state of its menu and hands it to the content, which can open and
    // close the menu.
    val menuExpanded = remember { mutableStateOf(false) }
    
    // Tapping anywhere on the card runs onClick (the list opens the product's detail); editing is the menu's option.
    BaseComponents.StandardCard(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth()
    ) {
        // onClick defaults to onEdit, so unless a caller passes onClick separately, tapping the
        // card and choosing edit do the same thing.
        ModernProductCardContent(
            product = product,
            subtitle = subtitle,
            menuExpanded = menuExpanded,
            onEdit = onEdit,
            onDelete = onDelete
        )
    }
}

// Componente de búsqueda moderno
@Composable
internal fun ModernSearchBar(
    query: String,
    onQueryChange: (String) -> Unit
) {
    // Fully controlled by the caller: each keystroke goes to onQueryChange, and the field shows
    // only the query that is passed back in.
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text("Buscar productos...") },
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
        shape = Dimens.fieldShape,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = MaterialTheme.colorScheme.primary,
            unfocusedBorderColor = MaterialTheme.colorScheme.outline
        )
    )
}
