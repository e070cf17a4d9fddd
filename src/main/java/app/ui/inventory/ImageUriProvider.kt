package app.ui.inventory

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Ayudas del formulario de producto: SKU generado del producto.
 */
object ImageUriProvider {
    /** SKU: tres letras de la categoría y del nombre y cuatro cifras del nombre, p. ej. "ROP-POL-4821"; el mismo que se muestra se guarda. */
    fun generateSku(name: String, categoryName: String?): String {
        fun part(s: String?) = s.orEmpty().filter { it.isLetterOrDigit() }.take(3).uppercase().ifEmpty { "GEN" }
        return "${part(categoryName)}-${part(name)}-${(Math.floorMod(name.trim().lowercase().hashCode(), 10000)).toString().padStart(4, '0')}"
    }

    /** Archivo nuevo en la caché para la foto de la cámara, compartido por el FileProvider de la app. */
    fun createUri(context: Context): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(context.cacheDir, "product_" + System.currentTimeMillis() + ".jpg"))

    fun buildDescription(name: String, categoryName: String?) = generateSku(name, categoryName)
}
