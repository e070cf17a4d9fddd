/*
 * Runs one of three actions chosen by a, using d and c as that action's inputs and b as a mutable
 * flag.
 */
package androidx.lifecycle

import android.view.View
import app.events.Event
import app.events.EventTarget
import com.google.android.material.behavior.SwipeDismissBehavior

// a selects the action: 0 dispatches a lifecycle event once, 1 keeps a swipe settling, others forward an event
class l1_2(
    @JvmField val a: Int,
    @JvmField val d: Any?,
    @JvmField var b: Boolean,
    @JvmField val c: Any?,
) : Runnable {

    constructor(registry: LifecycleRegistry, event: Lifecycle.Event) : this(0, event, false, registry)

    override fun run() {
        when (a) {
            0 -> {
                val event = d as Lifecycle.Event
                // b turns true after the first dispatch, so running the same instance again sends
                // its event no more than once. m1_2 does exactly that by running the instance
                // directly and also leaving it queued on a Handler.
                if (!b) {
                    (c as LifecycleRegistry).handleLifecycleEvent(event)
                    b = true
                }
            }
            1 -> {
                val dragHelper = (d as SwipeDismissBehavior<*>).a
                // Reposting itself for the next animation frame repeats run for as long as the
                // drag helper reports that settling continues, and stops once it does not.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    val view = c as View
                    view.postOnAnimation(this)
                }
            }
            else -> {
                val event = d as Event
                event.handler.handle(c as EventTarget, b)
            }
        }
    }
}
