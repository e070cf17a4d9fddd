@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.collections.CollectionStatusBadge
import app.ui.common.ToggleButton
import app.ui.common.ToggleContent
import com.elveno.app.domain.model.CollectionStatus

// Wrapper para conversión de lambdas de composición (Composer, Int) -> Unit
class ComposableWrapper private constructor(
    private val kind: Int,
    private val target: Any?,
    private val flag: Boolean,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 2 renders a collection status badge.
     */
    constructor(status: CollectionStatus, flag: Boolean, changedFlags: Int, defaultFlags: Int) :
        this(2, status, flag, changedFlags, defaultFlags)

    /**
     * Kinds 0 and 1 wrap a click lambda or slot content for the toggle components.
     */
    constructor(flag: Boolean, function: Function<*>, changedFlags: Int, defaultFlags: Int, kind: Int) :
        this(kind, function, flag, changedFlags, defaultFlags)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = target as () -> Unit
                // The `or 1` sets the forced-recompose bit in the changed flags passed to the
                // child.
                ToggleButton(flag, onClick, composer, changedFlags or 1, defaultFlags)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val content = target as (Composer, Int) -> Unit
                ToggleContent(flag, content, composer, changedFlags or 1, defaultFlags)
            }
            else -> {
                val status = target as CollectionStatus
                // Only the badge path passes its flags through updateChangedFlags before calling
                // the child.
                CollectionStatusBadge(status, flag, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
            }
        }
    }
}
