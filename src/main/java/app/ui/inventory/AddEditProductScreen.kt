/*
 * Builds the product form used for both adding and editing, with every field kept as local
 * MutableState. Those states are passed down to the photo, SKU and pricing sections and to
 * SaveProductClickHandler. When a productId is given, one effect loads the product from the
 * repository and fills the fields. A second effect picks the product's category once the category
 * list is available. Photo selection runs through three activity-result launchers: gallery, camera
 * permission and camera. When the save handler sets saved to true, a third effect calls onBack.
 */
package app.ui.inventory

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.ProductImage
import app.ui.components.UnifiedCard
import app.ui.components.fixedBottomBar
import app.ui.settings.ImageBackupViewModel
import app.ui.theme.Dimens
import app.ui.theme.UnifiedTextField
import com.elveno.app.domain.model.CustomCategory
import com.elveno.app.domain.model.Product

// Alta (productId null) o edición de un producto: foto, nombre, categoría, precios y stock
@Suppress("UNCHECKED_CAST")
@Composable
fun AddEditProductScreen(
    productId: String?,
    onBack: () -> Unit,
    viewModel: InventoryViewModel = hiltViewModel(),
    imageBackupViewModel: ImageBackupViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // These states use plain remember with no keys. They live as long as the screen stays composed
    // and are filled once by the load effect below.
    val name = remember { mutableStateOf("") }
    val price = remember { mutableStateOf("") }
    val cost = remember { mutableStateOf("") }
    val stock = remember { mutableStateOf("") }
    val category = remember { mutableStateOf<CustomCategory?>(null) }
    // Null for a new product. After loading, it holds the stored product that SkuLabelContent and
    // the save handler receive.
    val editing = remember { mutableStateOf<Product?>(null) }
    val photoUrl = remember { mutableStateOf("") }
    // photoUri holds a newly picked picture that is not yet saved, and photoUrl holds the stored
    // path. The preview prefers photoUri.
    val photoUri = remember { mutableStateOf<Uri?>(null) }
    val cameraUri = remember { mutableStateOf<Uri?>(null) }
    val cameraDenied = remember { mutableStateOf(false) }
    // Set by the save handler, and turning it true is what triggers navigation back.
    val saved = remember { mutableStateOf(false) }
    val categories = viewModel.customCategories.collectAsState()
    val error = viewModel.errorMessage.collectAsState()

    // A cancelled picker returns null, which keeps the previous photo.
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri -> if (uri != null) photoUri.value = uri }
    // Only a successful capture copies cameraUri into photoUri. A cancelled capture keeps the
    // previous photo.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { ok -> if (ok) photoUri.value = cameraUri.value }
    // Con el permiso concedido se crea el archivo de la foto y se abre la cámara
    val cameraPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        cameraDenied.value = !granted
        // The URI is stored in cameraUri before launching because the TakePicture callback only
        // receives a success flag.
        if (granted) ImageUriProvider.createImageUri(context).also { cameraUri.value = it; camera.launch(it) }
        else Toast.makeText(context, "Se necesita el permiso de cámara", Toast.LENGTH_SHORT).show()
    }

    // Runs again only when productId changes. The error is cleared first so an earlier message
    // does not show. With a null id, or no stored product for it, the fields stay empty.
    LaunchedEffect(productId) {
        viewModel.clearError()
        val product = productId?.let { viewModel.inventoryRepository.getProductById(it) } ?: return@LaunchedEffect
        editing.value = product
        name.value = product.name
        // Prices are shown as whole numbers by truncation, so a salePrice of 1999.9 shows as 1999.
        price.value = product.salePrice.toLong().toString()
        cost.value = product.purchasePrice.toLong().toString()
        stock.value = product.stockQuantity.toString()
        photoUrl.value = product.photoUrl.orEmpty()
    }
    // Categories may arrive after the product, so this effect reruns when either one changes. It
    // only fills an empty choice, so a chip the user already picked is never overwritten.
    LaunchedEffect(editing.value, categories.value) {
        if (category.value == null) category.value = categories.value.firstOrNull { it.id == editing.value?.customCategoryId }
    }
    // onBack runs after saved turns true, and a false value does nothing.
    LaunchedEffect(saved.value) { if (saved.value) onBack() }

    Box(Modifier.fillMaxSize()) {
        // The 80dp bottom padding lets the last card scroll above the fixed bottom bar.
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp).padding(bottom = 80.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Shows the view model's current error, such as one left by a failed save.
            error.value?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyLarge) }
            UnifiedCard(Modifier.fillMaxWidth()) {
                ProductPhotoFormContent(
                    photoUri, photoUrl, gallery as ManagedActivityResultLauncher<Any, *>, context,
                    camera as ManagedActivityResultLauncher<Any, *>, cameraPermission as ManagedActivityResultLauncher<Any, *>, cameraUri, cameraDenied
                )
            }
            UnifiedCard(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    UnifiedTextField(value = name.value, onValueChange = { name.value = it }, label = "Nombre del producto", modifier = Modifier.fillMaxWidth())
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Selection is compared by id, so a category object that is re-emitted by
                        // the flow stays selected.
                        items(categories.value) { c -> FilterChip(selected = category.value?.id == c.id, onClick = { category.value = c }, label = { Text("${c.icon} ${c.name}") }) }
                    }
                    SkuLabelContent(editing, name, category)
                }
            }
            UnifiedCard(Modifier.fillMaxWidth()) { ProductPricingSection(price, stock, cost) }
        }
        // The label depends on productId, not on whether the product has finished loading.
        fixedBottomBar(
            label = if (productId == null) "Guardar Producto" else "Actualizar Producto",
            onClick = SaveProductClickHandler(context, scope, name, price, category, editing, cost, stock, photoUrl, imageBackupViewModel, viewModel, photoUri, saved),
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

/** Vista previa: la foto recién elegida, si no la guardada, si no el ícono de producto. */
@Composable
internal fun ProductPhotoPreviewContent(photoUri: MutableState<*>, previewState: MutableState<*>) {
    // Both states are untyped, so either a Uri or a String is turned into text. A null or blank
    // result counts as no photo.
    val path = (photoUri.value ?: previewState.value)?.toString()
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        if (path.isNullOrBlank()) Text("📦", style = MaterialTheme.typography.displayMedium)
        else ProductImage(Modifier.fillMaxSize(), path, "Imagen del producto")
    }
}
