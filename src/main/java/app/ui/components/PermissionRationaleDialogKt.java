/*
 * Shows a Material 3 AlertDialog built from the given name, description and icon, with a confirm
 * button bound to onAllow and a dismiss button bound to onLater; dismissing the dialog any other
 * way also calls onLater. Each of the five arguments has a three-bit slot in the flag int i.
 * Unknown slots are filled from the composer's change checks, and the body is skipped when every
 * slot reports no change.
 */
package app.ui.components;

import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.auth.ChipLabelContent;
import app.ui.collections.ComposeButtonLambda;
import kotlin.jvm.functions.Function0;

public abstract class PermissionRationaleDialogKt {
    public static final void PermissionRationaleDialog(final String permissionName, final String description, final ImageVector icon, final Function0 onAllow, final Function0 onLater, Composer composer, final int i) {
        int i2;
        Composer startRestartGroup = composer.startRestartGroup(1008384826);
        // The slot masks are 14, 112, 896, 7168 and 57344 (bits 1–3 up to 13–15). A changed
        // argument stores the larger value of each pair, for example 4 rather than 2 for
        // permissionName, and onAllow and onLater are compared as instances.
        if ((i & 14) == 0) {
            i2 = (startRestartGroup.changed(permissionName) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= startRestartGroup.changed(description) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= startRestartGroup.changed(icon) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i2 |= startRestartGroup.changedInstance(onAllow) ? 2048 : 1024;
        }
        if ((57344 & i) == 0) {
            i2 |= startRestartGroup.changedInstance(onLater) ? 16384 : 8192;
        }
        // 9362 is 2 + 16 + 128 + 1024 + 8192, the unchanged value in all five slots; any other
        // masked value, or a composer that cannot skip, draws the dialog.
        if ((46811 & i2) != 9362 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1008384826, i2, -1, "com.elveno.app.ui.components.PermissionRationaleDialog (PermissionHandler.kt:101)");
            }
            // onLater is passed as the dismiss request, and (i2 >> 12) & 14 moves its slot from
            // bits 13–15 down to bits 1–3, the slot of the dialog's first argument. The buttons,
            // icon, title and text are each remembered under their own key so they carry across
            // recompositions.
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(onLater, ComposableLambdaKt.rememberComposableLambda(1666394098, true, new ComposeButtonLambda(2, onAllow), startRestartGroup, 54), null, ComposableLambdaKt.rememberComposableLambda(-58214224, true, new ComposeButtonLambda(3, onLater), startRestartGroup, 54), ComposableLambdaKt.rememberComposableLambda(-920518385, true, new PermissionIconContent(icon), startRestartGroup, 54), ComposableLambdaKt.rememberComposableLambda(-1782822546, true, new RationaleTitleLambda(permissionName), startRestartGroup, 54), ComposableLambdaKt.rememberComposableLambda(1649840589, true, new ChipLabelContent(description, 2), startRestartGroup, 54), null, 0L, 0L, 0L, 0L, 0.0f, null, startRestartGroup, ((i2 >> 12) & 14) | 1797168, 0, 16260);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The scope is given every argument and the original flags so it can call the dialog
            // again.
            endRestartGroup.updateScope(new ConfirmDialogLambda(permissionName, description, icon, onAllow, onLater, i));
        }
    }
}
