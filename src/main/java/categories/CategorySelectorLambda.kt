package categories

import com.elveno.app.domain.model.CustomCategory

// kind 0 yields the category id, any other kind yields null
class CategorySelectorLambda(private val kind: Int) : (CustomCategory) -> Any? {
    override fun invoke(category: CustomCategory) = when (kind) {
        0 -> category.id
        else -> null
    }

    companion object {
        /**
         * Shared selector returning each category's id.
         */
        val idSelector = CategorySelectorLambda(0)

        /**
         * Shared selector returning null for every category.
         */
        val nullSelector = CategorySelectorLambda(1)
    }
}
