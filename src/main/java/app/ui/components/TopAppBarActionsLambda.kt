package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt

import kotlin.jvm.internal.Lambda

class TopAppBarActionsLambda(
    val content: Function3<RowScope, Composer, Int, Unit>,
    val onNavigate: (() -> Unit)?,
    val onAction: (() -> Unit)?,
    val onConfirm: (() -> Unit)?,
    val confirmEnabled: Boolean,
    val confirmLabel: String
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    /**
     * Action slot for the form top app bar: caller content first, then optional navigate and
     * action icon buttons, then an optional confirm text button.
     */
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        var flags = changed
        // When the caller gave no stability info for rowScope, the composer decides whether it
        // changed and records that in the low bits.
        if ((flags and 14) == 0) {
            flags = flags or if (composer.changed(rowScope)) 4 else 2
        }
        // Masking with 91 and comparing to 18 means nothing changed; work is skipped only when the
        // composer is also allowed to skip.
        if ((flags and 91) != 18 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1312183440, flags, -1, "com.elveno.app.ui.components.UnifiedFormTopAppBar.<anonymous> (UnifiedTopAppBar.kt:242)")
            }
            content.invoke(rowScope, composer, flags and 14)
            // Each optional button sits in its own replace group, so switching a callback between
            // null and non-null does not disturb the slots that follow.
            composer.startReplaceGroup(-931749137)
            val onNavigate = onNavigate
            if (onNavigate != null) {
                IconButtonKt.IconButton(onNavigate, null, false, null, null, ComposableLambdas.lambdaE, composer, 196608, 30)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-931748713)
            val onAction = onAction
            if (onAction != null) {
                IconButtonKt.IconButton(onAction, null, false, null, null, ComposableLambdas.lambdaF, composer, 196608, 30)
            }
            composer.endReplaceGroup()
            val onConfirm = onConfirm
            if (onConfirm != null) {
                // The confirm label is drawn by a remembered composable lambda that also receives
                // confirmEnabled, so the text can reflect the disabled state.
                ButtonKt.TextButton(onConfirm, null, confirmEnabled, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(1094340032, true, AppBarActionText(confirmEnabled, confirmLabel), composer, 54), composer, 805306368, 506)
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
                return
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
