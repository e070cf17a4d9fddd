/*
 * Do-nothing callbacks: one ignores a product, one always returns null.
 */
package app.ui.collections

import com.elveno.app.domain.model.Product

val ProductCallback: (Product) -> Unit = { }

val NullCallback: (Any?) -> Any? = { null }
