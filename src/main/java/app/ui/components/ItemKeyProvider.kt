/*
 * Selectors for customer list rows: the key is the customer id, and there is one content type.
 */
package app.ui.components

import com.elveno.app.domain.model.Customer

// Clave y tipo de contenido de las filas de clientes (LazyColumnContentBuilder)
object ItemKeyProvider {
    /**
     * Throws ClassCastException for a non-Customer or a null item.
     */
    val keySelector: (Any?) -> Any? = { (it as Customer).id }
    val contentTypeSelector: (Any?) -> Any? = { "customer" }
}
