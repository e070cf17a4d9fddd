package app.ui.inventory

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restart lambda for two composables; kind picks the target, 0 for ImageUriProvider.productActions
 * and 1 for ProductListScreen.productListScreen, and must stay within those two values.
 */
class ProductComposeLambda private constructor(
    val kind: Int, // 0=ImageUriProvider, 1=ProductListScreen
    val onAction: () -> Unit,
    val onSecondaryAction: () -> Unit,
    val modifier: Modifier,
    val title: String,
    val changedFlags: Int,
    val defaultsFlags: Int
) : (Composer, Int) -> Unit {

    /**
     * Parameter order alone tells this overload from the next one, so swapping the two action
     * arguments at a call site silently selects the other kind.
     */
    constructor(
        onAction: () -> Unit,
        modifier: Modifier,
        title: String,
        onSecondaryAction: () -> Unit,
        changedFlags: Int,
        defaultsFlags: Int
    ) : this(0, onAction, onSecondaryAction, modifier, title, changedFlags, defaultsFlags)

    constructor(
        onAction: () -> Unit,
        onSecondaryAction: () -> Unit,
        modifier: Modifier,
        title: String,
        changedFlags: Int,
        defaultsFlags: Int
    ) : this(1, onAction, onSecondaryAction, modifier, title, changedFlags, defaultsFlags)

    override fun invoke(composer: Composer, changed: Int) {
        if (kind == 0) {
            // Setting bit 0 of the stored flags forces the recomposed call to run again instead of
            // being skipped; the changed argument passed in is ignored.
            ImageUriProvider.productActions(updateChangedFlags(changedFlags or 1), defaultsFlags, composer, modifier, title, onAction, onSecondaryAction)
        } else {
            ProductListScreen.productListScreen(updateChangedFlags(changedFlags or 1), defaultsFlags, composer, modifier, title, onAction, onSecondaryAction)
        }
    }

}
