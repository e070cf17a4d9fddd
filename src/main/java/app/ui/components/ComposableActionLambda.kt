/*
 * Packs the arguments of one of two composable calls into an object that can itself be invoked as
 * a composable lambda. Each public constructor forwards its arguments and fixes kind. The
 * ImageVector/String constructor sets kind to 1, and the lambda constructor sets it to 0. invoke
 * then switches on kind and casts the untyped leadingIcon, label and trailingIcon fields back to
 * the types that constructor took.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Private, so kind can only be chosen by the two public constructors, which keeps it matched to
 * the runtime types in the Any? fields.
 */
class ComposableActionLambda private constructor(
    val kind: Int,
    val text: String,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val dismissAction: () -> Unit,
    val enabled: Boolean,
    val leadingIcon: Any?,
    val label: Any?,
    val trailingIcon: Any?,
    val changedBits: Int,
    val extraBits: Int
) : @Composable () -> Unit {
    /**
     * Kind 1: the icons are ImageVector and the label is a String; dismissAction and enabled come
     * later here than in the primary constructor and are reordered when forwarded.
     */
    constructor(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier,
        leadingIcon: ImageVector,
        label: String,
        dismissAction: () -> Unit,
        trailingIcon: ImageVector,
        enabled: Boolean,
        changedBits: Int,
        extraBits: Int
    ) : this(
        1,
        text,
        onClick,
        modifier,
        dismissAction,
        enabled,
        leadingIcon,
        label,
        trailingIcon,
        changedBits,
        extraBits
    )

    /**
     * Kind 0: leadingIcon and label are plain lambdas and trailingIcon is a RowScope composable.
     */
    constructor(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier,
        dismissAction: () -> Unit,
        enabled: Boolean,
        leadingIcon: () -> Unit,
        label: () -> Unit,
        trailingIcon: @Composable RowScope.() -> Unit,
        changedBits: Int,
        extraBits: Int
    ) : this(
        0,
        text,
        onClick,
        modifier,
        dismissAction,
        enabled,
        leadingIcon,
        label,
        trailingIcon,
        changedBits,
        extraBits
    )

    /**
     * The casts rely on kind agreeing with the stored values; an ImageVector or String cast would
     * throw ClassCastException if it did not.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        // Only 0 selects formTopAppBar; every other kind, not just 1, goes to fixedBottomBar.
        when (kind) {
            0 -> ActionComposables.formTopAppBar(
                text,
                onClick,
                modifier,
                dismissAction,
                enabled,
                leadingIcon as () -> Unit,
                label as () -> Unit,
                trailingIcon as @Composable RowScope.() -> Unit
            )

            else -> fixedBottomBar(
                text,
                onClick,
                modifier,
                leadingIcon as ImageVector,
                label as String,
                dismissAction,
                trailingIcon as ImageVector,
                enabled
            )
        }
    }
}
