package app.ui.setup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContactsKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Contenido local para la etiqueta del botón "Importar".
 */
internal class ImportContactsContent {
    companion object {
        /**
         * Label row for the import button: a 20 dp contacts icon, an 8 spacer, then the text
         * "Importar".
         */
        val label: Function3<RowScope, Composer, Int, Unit> = { scope: RowScope, `$composer`: Composer, `$changed`: Int ->
            if ((`$changed` and 0x51) != 16 || !`$composer`.getSkipping()) {
                // Tracing calls are paired, so the start here must match the end after the text.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1681380968, `$changed`, -1, "com.elveno.app.ui.setup.ComposableSingletons\$InitialSetupScreenKt.lambda-22.<anonymous> (InitialSetupScreen.kt:849)")
                }
                IconKt.Icon_ww6aTOc(
                    ContactsKt.getContacts(Icons.Filled),
                    "Importar contactos",
                    SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20f)),
                    0L,
                    `$composer`,
                    432,
                    8
                )
                androidx.compose.foundation.gestures.a.u(8, Modifier.Companion, `$composer`, 6)
                TextKt.Text__4IGK_g(
                    "Importar",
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
                // Skipping must consume the group so slot positions stay aligned with the
                // non-skipped path.
                `$composer`.skipToGroupEnd()
            }
        }
    }
}
