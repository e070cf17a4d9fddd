/*
 * Packages the arguments for one of two product composables into a single composable function
 * object that can be stored and invoked later. Each secondary constructor fixes the kind, and
 * invoke dispatches on it, passing modifier, title and both actions in the same order to either
 * target.
 */
package app.ui.inventory

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ProductComposeLambda private constructor(
    val kind: Int, // 0=ImageUriProvider, 1=ProductListScreen
    val onAction: () -> Unit,
    val onSecondaryAction: () -> Unit,
    val modifier: Modifier,
    val title: String,
    val changedFlags: Int,
    val defaultsFlags: Int
) : @Composable () -> Unit {

    /**
     * Its parameter order differs from the kind 1 constructor, so the positional argument types
     * alone decide which kind a caller gets.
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

    @Composable
    override fun invoke() {
        // Recomposes the chosen target with the captured arguments.
        if (kind == 0) {
            ImageUriProvider.productActions(modifier, title, onAction, onSecondaryAction)
        } else {
            ProductListScreen.productListScreen(modifier, title, onAction, onSecondaryAction)
        }
    }

}
