/*
 * Holds inventory state for the product screens as StateFlows that start eagerly in
 * viewModelScope. The repository's products are combined with custom categories, the selected
 * category and the search text into filteredProducts. Pagination flags are derived from
 * currentPage, that list and PAGE_SIZE. Changes go through small methods, and those that change a
 * filter also reset the page. Add, update and delete hand their work to separate task objects that
 * receive this view model. Errors appear in errorMessage, which callers such as the product save
 * read after a suspend add or update.
 */
package app.ui.inventory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHelper
import app.analytics.CrashlyticsHelper
import app.analytics.PerformanceHelper
import app.ui.categories.emitUserCategories
import com.elveno.app.data.service.ImageService
import com.elveno.app.data.service.UsageLimitsService
import com.elveno.app.domain.model.CustomCategory
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.CustomCategoryRepository
import com.elveno.app.domain.repository.InventoryRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Inventario: lista filtrada por categoría y búsqueda, páginas, stock bajo y alta, edición y baja
 * de productos (las mitades de cada acción están en AddProductTask, UpdateProductCoroutine y
 * DeleteProductCoroutine).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class InventoryViewModel(
    val inventoryRepository: InventoryRepository,
    val customCategoryRepository: CustomCategoryRepository,
    val authRepository: AuthRepository,
    val imageService: ImageService,
    val analyticsHelper: AnalyticsHelper,
    val crashlyticsHelper: CrashlyticsHelper,
    val performanceHelper: PerformanceHelper,
    val usageLimitsService: UsageLimitsService
) : ViewModel() {
    /**
     * The underscored flows and their mutable aliases are public, so any code holding this view
     * model can set loading and error state. The typed StateFlow views are for reading.
     */
    val _isLoading = MutableStateFlow(false)
    val mutableIsLoading get() = _isLoading
    val isLoading: StateFlow<Boolean> = _isLoading
    val _errorMessage = MutableStateFlow<String?>(null)
    val mutableErrorMessage get() = _errorMessage
    val errorMessage: StateFlow<String?> = _errorMessage
    // Mensaje de estado de la subida de imagen y su progreso
    val mutableEditingProduct = MutableStateFlow<String?>(null)
    val mutableProductCount = MutableStateFlow(0)

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery
    // Null muestra todas las categorías
    private val _selectedCategory = MutableStateFlow<String?>(null)
    val selectedCategory: StateFlow<String?> = _selectedCategory
    private val _currentPage = MutableStateFlow(0)
    val currentPage: StateFlow<Int> = _currentPage

    /**
     * flatMapLatest drops the category collection for the previous user as soon as the user id
     * changes. Eagerly starts collecting when the view model is built, and the value is an empty
     * list until the first emission.
     */
    val customCategories: StateFlow<List<CustomCategory>> = authRepository.getCurrentUserId()
        .flatMapLatest { userId -> flow<Any?> { emitUserCategories(1, this, userId, this@InventoryViewModel) } }
        .map { @Suppress("UNCHECKED_CAST") (it as List<CustomCategory>) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * A change to products, categories, the selected category or the search text recomputes the
     * list through ProductFilterFunction.
     */
    val filteredProducts: StateFlow<List<Product>> = combine(
        inventoryRepository.getAllProducts(), customCategories, _selectedCategory, _searchQuery
    ) { products, categories, categoryId, query -> ProductFilterFunction()(products, categories, categoryId, query) as List<Product> }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val lowStockProducts: StateFlow<List<Product>> = inventoryRepository.getLowStockProducts()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val hasPreviousPage: StateFlow<Boolean> = _currentPage.map { it > 0 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * With PAGE_SIZE 10 and 25 products, pages 0 and 1 have a next page because 10 < 25 and 20 <
     * 25. Page 2 does not, since 30 < 25 is false.
     */
    val hasNextPage: StateFlow<Boolean> = combine(_currentPage, filteredProducts) { page, list -> (page + 1) * PAGE_SIZE < list.size }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Resetting to page 0 keeps the view from sitting past the end of a shorter result.
     */
    fun updateSearchQuery(query: String) { _searchQuery.value = query; _currentPage.value = 0 }

    /**
     * A blank id counts as no filter, the same as null.
     */
    fun selectCategory(categoryId: String?) { _selectedCategory.value = categoryId?.ifBlank { null }; _currentPage.value = 0 }

    /**
     * Gated on the derived flag, so the page advances only while hasNextPage reports another page.
     */
    fun loadNextPage() { if (hasNextPage.value) _currentPage.value++ }

    fun loadPrevPage() { if (_currentPage.value > 0) _currentPage.value-- }

    fun clearError() { _errorMessage.value = null }

    suspend fun addProduct(product: Product) = AddProductTask(this, product)()

    suspend fun updateProduct(product: Product) = UpdateProductCoroutine(this, product)()

    /**
     * Unlike add and update, this returns at once. The delete runs in viewModelScope, so it
     * continues after the calling screen leaves composition and stops only when the view model is
     * cleared.
     */
    fun deleteProduct(product: Product) { viewModelScope.launch { DeleteProductCoroutine(this@InventoryViewModel, product.id)() } }

    /**
     * The number of products per page, used by hasNextPage.
     */
    companion object { const val PAGE_SIZE = 10 }
}
