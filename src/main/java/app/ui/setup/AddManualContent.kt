package app.ui.setup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAddKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class AddManualContent {
    companion object {
        /**
         * Label row for the manual add button: a 20 dp person-add icon, an 8 spacer, then the text
         * "Manual".
         */
        val label: Function3<RowScope, Composer, Int, Unit> = { scope: RowScope, `$composer`: Composer, `$changed`: Int ->
            if ((`$changed` and 0x51) != 16 || !`$composer`.getSkipping()) {
                // The trace start is paired with the end after the text, so both must stay inside
                // this branch.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(432878479, `$changed`, -1, "com.elveno.app.ui.setup.ComposableSingletons\$InitialSetupScreenKt.lambda-23.<anonymous> (InitialSetupScreen.kt:865)")
                }
                IconKt.Icon_ww6aTOc(
                    PersonAddKt.getPersonAdd(Icons.Filled),
                    "Agregar manual",
                    SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20f)),
                    0L,
                    `$composer`,
                    432,
                    8
                )
                androidx.compose.foundation.gestures.a.u(8, Modifier.Companion, `$composer`, 6)
                TextKt.Text__4IGK_g(
                    "Manual",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    `$composer`,
                    6,
                    0,
                    131070
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // Skipping consumes the group so slot positions match the composing path.
                `$composer`.skipToGroupEnd()
            }
        }
    }
}
