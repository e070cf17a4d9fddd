package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Wraps the caller's card body in a padded top-start column; the caller's content runs inside that
 * column's scope.
 */
@Suppress("ktlint:standard:function-naming")
class UnifiedCardContentLambda(
    @JvmField val content: Function3<ColumnScope, Composer, Int, Unit>,
) : Lambda<Unit>(3),
    Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // Nothing changed and the composer may skip: jump past this group.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1811590410,
                    changed,
                    -1,
                    "com.elveno.app.ui.components.UnifiedCard.<anonymous> (UnifiedCards.kt:65)",
                )
            }
            Column(
                modifier = Modifier.padding(Dimens.cardPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Passes 6 as the changed value rather than forwarding the incoming flags, so the
                // inner content decides skipping from that fixed value.
                content(this, composer, 6)
            }
            // Closes the trace event opened above; both ends check the same flag so starts and
            // ends stay paired.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
