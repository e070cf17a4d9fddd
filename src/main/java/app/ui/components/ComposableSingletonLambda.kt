package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * One class serves every shared button label and empty slot, selected by index; index picks both
 * the trace label and what is drawn.
 */
@Suppress("ktlint:standard:function-naming")
class ComposableSingletonLambda(
    @JvmField val index: Int,
) : Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // Nothing changed and the composer may skip: jump past this group.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Every index not listed, including 14, falls to the last trace label, so lambda11
                // is traced under that entry.
                when (index) {
                    0 -> traceEventStart(
                        1654945764,
                        changed,
                        -1,
                        "com.elveno.app.ui.components.ComposableSingletons\$CoachMarkKt.lambda-1.<anonymous> (CoachMark.kt:188)",
                    )
                    1 -> traceEventStart(
                        2108276691,
                        changed,
                        -1,
                        "com.elveno.app.ui.components.ComposableSingletons\$ConnectivityBannerKt.lambda-1.<anonymous> (ConnectivityBanner.kt:57)",
                    )
                    2 -> traceEventStart(
                        -1968795683,
                        changed,
                        -1,
                        "com.elveno.app.ui.components.ComposableSingletons\$ModernTopAppBarKt.lambda-2.<anonymous> (ModernTopAppBar.kt:45)",
                    )
                    3 -> traceEventStart(
                        -408664137,
                        changed,
                        -1,
                        "com.elveno.app.ui.components.ComposableSingletons\$ModernTopAppBarKt.lambda-3.<anonymous> (ModernTopAppBar.kt:65)",
                    )
                    4 -> traceEventStart(
                        1265553926,
                        changed,
                        -1,
                        "com.elveno.app.ui.components.ComposableSingletons\$ModernTopAppBarKt.lambda-4.<anonymous> (ModernTopAppBar.kt:86)",
                    )
                    5 -> traceEventStart(
                        1327060482,
                        changed,
                        -1,
                        "com.elveno.app.ui.components.ComposableSingletons\$PermissionHandlerKt.lambda-1.<anonymous> (PermissionHandler.kt:126)",
                    )
                    6 -> traceEventStart(
                        1740872723,
                        changed,
                        -1,
                        "com.elveno.app.ui.components.ComposableSingletons\$PermissionHandlerKt.lambda-2.<anonymous> (PermissionHandler.kt:131)",
                    )
                    7 -> traceEventStart(
                        1347243926,
                        changed,
                        -1,
                        "com.elveno.app.ui.components.ComposableSingletons\$PermissionHandlerKt.lambda-3.<anonymous> (PermissionHandler.kt:266)",
                    )
                    8 -> traceEventStart(
                        -545961269,
                        changed,
                        -1,
                        "com.elveno.app.ui.components.ComposableSingletons\$UnifiedCardsKt.lambda-1.<anonymous> (UnifiedCards.kt:82)",
                    )
                    9 -> traceEventStart(
                        349164665,
                        changed,
                        -1,
                        "com.elveno.app.ui.components.ComposableSingletons\$UnifiedCardsKt.lambda-2.<anonymous> (UnifiedCards.kt:244)",
                    )
                    10 -> traceEventStart(
                        -1852269739,
                        changed,
                        -1,
                        "com.elveno.app.ui.components.ComposableSingletons\$UnifiedTopAppBarKt.lambda-1.<anonymous> (UnifiedTopAppBar.kt:43)",
                    )
                    11 -> traceEventStart(
                        1167272292,
                        changed,
                        -1,
                        "com.elveno.app.ui.components.ComposableSingletons\$UnifiedTopAppBarKt.lambda-2.<anonymous> (UnifiedTopAppBar.kt:87)",
                    )
                    12 -> traceEventStart(
                        1320990070,
                        changed,
                        -1,
                        "com.elveno.app.ui.components.ComposableSingletons\$UnifiedTopAppBarKt.lambda-3.<anonymous> (UnifiedTopAppBar.kt:160)",
                    )
                    13 -> traceEventStart(
                        -1730423640,
                        changed,
                        -1,
                        "com.elveno.app.ui.components.ComposableSingletons\$UnifiedTopAppBarKt.lambda-4.<anonymous> (UnifiedTopAppBar.kt:217)",
                    )
                    else -> traceEventStart(
                        142007448,
                        changed,
                        -1,
                        "com.elveno.app.ui.components.ComposableSingletons\$UnifiedTopAppBarKt.lambda-7.<anonymous> (UnifiedTopAppBar.kt:304)",
                    )
                }
            }
            // Indexes 2, 3 and 4 have no text case and land in the empty else branch, so those
            // three draw nothing, like 8 through 14.
            when (index) {
                0 -> Text("Entendido")
                1 -> Text("Reintentar")
                5 -> Text("Permitir")
                6 -> Text("Ahora no")
                // Same label as index 5 but a separate instance, so each use keeps its own trace
                // entry.
                7 -> Text("Permitir")
                8 ->
                    {
                    }

                9 ->
                    {
                    }

                10 ->
                    {
                    }

                11 ->
                    {
                    }

                12 ->
                    {
                    }

                13 ->
                    {
                    }

                14 ->
                    {
                    }

                else ->
                    {
                    }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Shared instances are created once per class load; callers should reuse these rather than
     * build new ones, so each label keeps a stable trace entry.
     */
    companion object {
        @JvmField
        val lambda1: ComposableSingletonLambda =
            ComposableSingletonLambda(8)

        @JvmField
        val lambda2: ComposableSingletonLambda =
            ComposableSingletonLambda(9)

        @JvmField
        val modernTopAppBarLambda2: ComposableSingletonLambda =
            ComposableSingletonLambda(2)

        @JvmField
        val modernTopAppBarLambda3: ComposableSingletonLambda =
            ComposableSingletonLambda(3)

        @JvmField
        val modernTopAppBarLambda4: ComposableSingletonLambda =
            ComposableSingletonLambda(4)

        @JvmField
        val lambda7: ComposableSingletonLambda =
            ComposableSingletonLambda(10)

        @JvmField
        val lambda8: ComposableSingletonLambda =
            ComposableSingletonLambda(11)

        @JvmField
        val lambda9: ComposableSingletonLambda =
            ComposableSingletonLambda(12)

        @JvmField
        val lambda10: ComposableSingletonLambda =
            ComposableSingletonLambda(13)

        /**
         * Index 14 has its own empty case but no trace case of its own.
         */
        @JvmField
        val lambda11: ComposableSingletonLambda =
            ComposableSingletonLambda(14)

        /**
         * Each field name states which screen uses it; the number passed must match both
         * when-blocks above, so change all three together.
         */
        @JvmField
        val coachMarkButton: ComposableSingletonLambda =
            ComposableSingletonLambda(0)

        @JvmField
        val permissionAllowButton: ComposableSingletonLambda =
            ComposableSingletonLambda(5)

        @JvmField
        val permissionLaterButton: ComposableSingletonLambda =
            ComposableSingletonLambda(6)

        @JvmField
        val permissionAllowButtonAlt: ComposableSingletonLambda =
            ComposableSingletonLambda(7)

        @JvmField
        val connectivityRetryButton: ComposableSingletonLambda =
            ComposableSingletonLambda(1)
    }
}
