/*
 * A function object that passes the category's id to onSelect when invoked; the kind argument is
 * accepted but never stored.
 */
package categories

import com.elveno.app.domain.model.CustomCategory

// Toque en el chip de una categoría: la entrega por su id
class CategoryActionLambda(private val onSelect: (String) -> Unit, private val category: CustomCategory, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() = onSelect(category.id)
}
