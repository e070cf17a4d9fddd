/*
 * Returns a callback that stores each progress value in mutableProductCount and a percent message
 * in mutableEditingProduct. Both kind branches write the same values.
 */
package app.ui.inventory

/**
 * Actualiza el progreso y el mensaje de subida de imagen.
 */
@Suppress("FunctionName")
fun UploadProgressListener(
    kind: Int,
    uploadState: InventoryViewModel,
): (Int) -> Unit = { progress ->
    when (kind) {
        0 -> {
            uploadState.mutableProductCount.value = progress
            // For progress 45 the message becomes "Subiendo imagen... 45%".
            uploadState.mutableEditingProduct.value = "Subiendo imagen... $progress%"
        }
        else -> {
            uploadState.mutableProductCount.value = progress
            uploadState.mutableEditingProduct.value = "Subiendo imagen... $progress%"
        }
    }
}
