/*
 * Saves a prepared product and its optional photo through ImageUriProvider.saveImage, treating it
 * as new when editingProductState is null. It sets savedState to true only when the returned
 * result succeeds.
 */
package app.ui.inventory

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.settings.ImageBackupViewModel
import com.elveno.app.domain.model.Product

class SaveProductCoroutine(
    private val product: Product,
    private val imageStorage: ImageBackupViewModel,
    private val viewModel: InventoryViewModel,
    private val context: Context,
    private val photoUriState: MutableState<android.net.Uri?>,
    private val editingProductState: MutableState<Product?>,
    private val savedState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
            // Both states are read when the coroutine runs, not when the save was tapped.
            val currentPhotoUri = photoUriState.value
            val isNewProduct = editingProductState.value == null
            val result = ImageUriProvider.saveImage(
                initial = product,
                photoUri = currentPhotoUri,
                imageStorage = imageStorage,
                inventoryViewModel = viewModel,
                isNewProduct = isNewProduct,
                context = context
            )
            // On failure no state changes, so savedState keeps its previous value.
            if (result.isSuccess) {
                savedState.value = true
            } else {
                val error = result.exceptionOrNull()
                // The failure message is read but not shown
                error?.message
            }
        }
    }
