package app.ui.inventory

/**
 * Ayudas del formulario de producto: SKU generado del producto.
 */
object ImageUriProvider {
    /** SKU: tres letras de la categoría y del nombre y cuatro cifras del nombre, p. ej. "ROP-POL-4821"; el mismo que se muestra se guarda. */
    fun generateSku(name: String, categoryName: String?): String {
        fun part(s: String?) = s.orEmpty().filter { it.isLetterOrDigit() }.take(3).uppercase().ifEmpty { "GEN" }
        return "${part(categoryName)}-${part(name)}-${(Math.floorMod(name.trim().lowercase().hashCode(), 10000)).toString().padStart(4, '0')}"
    }

    fun buildDescription(name: String, categoryName: String?) = generateSku(name, categoryName)
}
