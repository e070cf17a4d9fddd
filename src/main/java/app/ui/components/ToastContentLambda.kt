package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircleKt
import androidx.compose.material.icons.filled.ErrorKt
import androidx.compose.material.icons.filled.InfoKt
import androidx.compose.material.icons.filled.WarningKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

import helpers.ComposeNodeHelper

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda

/**
 * Row content of the toast: a type icon, the message filling the remaining width, and a close
 * button, all tinted with the theme's onPrimary colour.
 */
class ToastContentLambda(
    val type: MessageType,
    val message: String,
    val onDismiss: () -> Unit,
    val visible: MutableState<Boolean>
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, flags: Int) {
        val iconVector: ImageVector
        // Masking with 81 and comparing to 16 means no tracked parameter changed; if the composer
        // may also skip, the whole group is reused and nothing below runs.
        if ((flags and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1449366818, flags, -1, "com.elveno.app.ui.components.ToastNotification.<anonymous>.<anonymous> (ToastNotification.kt:83)")
        }
        val companion: Modifier.Companion = Modifier.Companion
        // Full width, then 16dp padding on every side inside that width.
        val padding: Modifier = PaddingKt.padding_3ABfNKs(SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null), Dp.constructor_impl(16.0f))
        val centerVertically: Alignment.Vertical = Alignment.Companion.CenterVertically
        val spacedBy: Arrangement.HorizontalOrVertical = Arrangement.spacedBy_0680j_4(Dp.constructor_impl(12.0f))
        val str = message
        // Children are spaced 12dp apart and centred vertically in the row.
        val rowMeasurePolicy: MeasurePolicy = RowKt.rowMeasurePolicy(spacedBy, centerVertically, composer, 54)
        val currentCompositeKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val materializeModifier: Modifier = ComposedModifierKt.materializeModifier(composer, padding)
        val nodeCompanion: ComposeUiNode.Companion = ComposeUiNode.Companion
        val constructor: () -> ComposeUiNode = nodeCompanion.Constructor
        // Row nodes need a UI applier; any other applier fails here before a node is created.
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        // On first composition a new layout node is inserted; on recomposition the existing one is
        // reused in place.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val nodeComposer: Composer = Updater.constructor_impl(composer)
        val setKeyHash = ComposeNodeHelper.setMeasurePolicyAndLocals(nodeCompanion, nodeComposer, rowMeasurePolicy, nodeComposer, currentCompositionLocalMap)
        // The key hash is written only when the node is new or the remembered hash differs, so
        // unchanged nodes skip the update.
        if (nodeComposer.inserting || nodeComposer.rememberedValue() != currentCompositeKeyHash) {
            ComposeNodeHelper.setCompositeKeyHash(currentCompositeKeyHash, nodeComposer, currentCompositeKeyHash, setKeyHash)
        }
        Updater.set_impl_2(nodeComposer, materializeModifier, nodeCompanion.SetModifier)
        val rowScope: RowScopeInstance = RowScopeInstance
        val iconSize = 24.0f
        // The icon follows the message type's ordinal
        when (type.ordinal) {
            0 -> iconVector = CheckCircleKt.getCheckCircle(Icons.Filled)
            1 -> iconVector = ErrorKt.getError(Icons.Filled)
            2 -> iconVector = WarningKt.getWarning(Icons.Filled)
            3 -> iconVector = InfoKt.getInfo(Icons.Filled)
            else -> throw NoWhenBranchMatchedException()
        }
        // The icon has no content description, so accessibility services will not announce it.
        IconKt.Icon_ww6aTOc(iconVector, null, SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(iconSize)), MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getOnPrimary_0d7_KjU(), composer, 432, 0)
        val bodyMedium: TextStyle = MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium
        // Weight 1 with fill false lets the text take the space left by the two 24dp icons,
        // wrapping instead of pushing the close button off the row.
        val weightModifier: Modifier = RowScope.`weight$default`(rowScope, companion, 1.0f, false, 2, null)
        val onPrimary: Long = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getOnPrimary_0d7_KjU()
        val medium: FontWeight = FontWeight.Medium
        TextKt.Text__4IGK_g(str, weightModifier, onPrimary, 0L, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 196608, 0, 65496)
        // The dismiss callback is remembered, keyed on onDismiss only, so it is rebuilt only when
        // that lambda changes; visible is captured from the first build.
        composer.startReplaceGroup(-523980468)
        val onDismiss = onDismiss
        val changed: Boolean = composer.changed(onDismiss)
        var rememberedValue: Any? = composer.rememberedValue()
        if (changed || rememberedValue == Composer.Empty) {
            rememberedValue = ResetAndInvokeAction(onDismiss, visible, 1)
            composer.updateRememberedValue(rememberedValue)
        }
        composer.endReplaceGroup()
        // The close button has the same 24dp size as the type icon, keeping the row symmetric.
        IconButtonKt.IconButton(rememberedValue as () -> Unit, SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(iconSize)), false, null, null, ErrorLambdas.lambdaA, composer, 196656, 28)
        composer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
