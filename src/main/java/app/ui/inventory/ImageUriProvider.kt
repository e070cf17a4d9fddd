/*
 * Groups helpers for the product form: a pair of photo buttons, a deterministic SKU builder, a
 * cache-file URI for the camera, and the save routine. saveImage copies a chosen photo through
 * ImageService and uploads it through ImageBackupViewModel when that is connected. It then adds or
 * updates the product through InventoryViewModel and reads that view model's errorMessage to
 * decide between success and failure.
 */
package app.ui.inventory

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import app.ui.theme.UnifiedOutlinedButton
import app.ui.settings.ImageBackupViewModel
import com.elveno.app.domain.model.Product
import java.io.File

/**
 * Ayudas del formulario de producto: SKU generado, URI para la cámara y guardado con la imagen.
 */
object ImageUriProvider {
    /** Acciones de la foto de un producto con su título: galería (onAction) y cámara (onSecondaryAction). */
    @Composable
    fun productActions(modifier: Modifier, title: String, onAction: () -> Unit, onSecondaryAction: () -> Unit) {
        Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                UnifiedOutlinedButton("🖼️ Galería", onAction, Modifier.weight(1f))
                UnifiedOutlinedButton("📷 Cámara", onSecondaryAction, Modifier.weight(1f))
            }
        }
    }

    /** SKU: tres letras de la categoría y del nombre y cuatro cifras del nombre, p. ej. "ROP-POL-4821"; el mismo que se muestra se guarda. */
    fun generateSku(name: String, categoryName: String?): String {
        // Keeps only letters and digits, takes the first three and upper-cases them. If nothing is
        // left, the part becomes GEN.
        fun part(s: String?) = s.orEmpty().filter { it.isLetterOrDigit() }.take(3).uppercase().ifEmpty { "GEN" }
        // floorMod keeps the number within 0..9999 even for a negative hashCode; for example,
        // floorMod(-12345, 10000) gives 7655. padStart turns 7 into 0007. Trimming and
        // lower-casing first means Polera and " polera " get the same SKU.
        return "${part(categoryName)}-${part(name)}-${(Math.floorMod(name.trim().lowercase().hashCode(), 10000)).toString().padStart(4, '0')}"
    }

    /**
     * Returns exactly what generateSku returns for the same arguments.
     */
    fun buildDescription(name: String, categoryName: String?) = generateSku(name, categoryName)

    /** Archivo nuevo en la caché, compartido por el FileProvider, donde la cámara escribe la foto. */
    fun createImageUri(context: Context): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(context.cacheDir, "product_photo_" + System.currentTimeMillis() + ".jpg"))

    /**
     * Returns the same kind of fresh camera URI as createImageUri.
     */
    fun createUri(context: Context) = createImageUri(context)

    /**
     * Copia la foto elegida en la app (y la respalda en Drive si está conectado), luego agrega o
     * actualiza el producto; falla con el mensaje del inventario (p. ej. el límite del plan).
     */
    suspend fun saveImage(
        initial: Product, photoUri: Uri?, imageStorage: ImageBackupViewModel,
        inventoryViewModel: InventoryViewModel, isNewProduct: Boolean, context: Context
    ): Result<Product> = runCatching {
        // Without a new photo, the product is saved as given and keeps its existing photo fields.
        val product = if (photoUri == null) initial else {
            // The copy is named after the product id, so a later photo for the same product reuses
            // that file name. getOrThrow turns a failed copy into a failed Result.
            val file = inventoryViewModel.imageService.saveImageLocally(context, photoUri, "product_${initial.id}.jpg").getOrThrow()
            // El enlace público de Drive queda en el producto
            val link = if (imageStorage.uiState.value.isConnected) imageStorage.uploadImage(Uri.fromFile(file), initial.id, initial.name).getOrNull() as? String else null
            // If the upload fails or is skipped, the previous backup link is kept.
            initial.copy(photoUrl = file.absolutePath, imageBackupUrl = link ?: initial.imageBackupUrl)
        }
        // addProduct and updateProduct are suspend calls, so the check below reads the error state
        // they leave behind.
        if (isNewProduct) inventoryViewModel.addProduct(product) else inventoryViewModel.updateProduct(product)
        // Any message left in the view model makes the whole call return a failure carrying that
        // message.
        inventoryViewModel.errorMessage.value?.let { throw Exception(it) }
        product
    }
}
