/*
 * Provides one shared category callback that ignores its argument and does nothing.
 */
package categories

import com.elveno.app.domain.model.CustomCategory

object NoOpCategoryLambda : (CustomCategory) -> Unit {
    override fun invoke(it: CustomCategory) {}
}
