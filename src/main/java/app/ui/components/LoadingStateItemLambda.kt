package app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * Item body for a lazy list that shows one loading indicator per item; the item index is not used.
 */
@Suppress("ktlint:standard:function-naming")
class LoadingStateItemLambda(
    arity: Int,
) : Lambda<Unit>(arity),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        items: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Nothing changed and the composer may skip: jump past this group.
        if ((changed and 0x281) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -198304364,
                    changed,
                    -1,
                    "com.elveno.app.ui.components.ComposableSingletons\$LoadingStatesKt.lambda-3.<anonymous> (LoadingStates.kt:238)",
                )
            }
            // Fixed arguments: 100 and no modifier, with 48 as the changed value and 1 as the
            // defaults mask.
            LoadingIndicator(100, null, composer, 48, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE: Function4<LazyItemScope, Int, Composer, Int, Unit> = LoadingStateItemLambda(4)
    }
}
