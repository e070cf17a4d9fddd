/*
 * Wraps one of three composable calls in a single @Composable () -> Unit object: kind 0 draws
 * ToggleButton with a click lambda, kind 1 draws ToggleContent around nested content, and any
 * other kind draws CollectionStatusBadge. The target is stored untyped and cast back in invoke, so
 * the kind must match the target's type.
 */
package app.ui

import androidx.compose.runtime.Composable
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
) : @Composable () -> Unit {

    /**
     * Always builds kind 2, so invoke takes the badge branch.
     */
    constructor(status: CollectionStatus, flag: Boolean, changedFlags: Int, defaultFlags: Int) :
        this(2, status, flag, changedFlags, defaultFlags)

    /**
     * The caller picks the kind: 0 needs a () -> Unit and 1 needs composable content, because any
     * other value sends the function to the badge cast.
     */
    constructor(flag: Boolean, function: Function<*>, changedFlags: Int, defaultFlags: Int, kind: Int) :
        this(kind, function, flag, changedFlags, defaultFlags)

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = target as () -> Unit
                ToggleButton(flag, onClick)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val content = target as @Composable () -> Unit
                ToggleContent(flag, content)
            }
            else -> {
                val status = target as CollectionStatus
                CollectionStatusBadge(status, flag)
            }
        }
    }
}
