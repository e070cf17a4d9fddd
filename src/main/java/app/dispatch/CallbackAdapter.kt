/*
 * Routes a Drawable's invalidate and schedule callbacks to one of three targets chosen by kind.
 * With 0, scheduling goes to an optional Drawable.Callback. With 1, it goes to a DrawableOwner.
 * With any other value, an InvalidatingPainter's state is updated and runnables go to the main
 * handler.
 */
package app.dispatch

import android.graphics.drawable.Drawable

import app.drawable.DrawableOwner
import app.handler.InvalidatingPainter
import app.handler.PainterUtils

class CallbackAdapter(val target: Any?, val kind: Int) : Drawable.Callback {

    override fun invalidateDrawable(who: Drawable) {
        when (kind) {
            // Kind 0 ignores invalidation and forwards only scheduling.
            0 -> {

            }
            1 -> (target as DrawableOwner).invalidateSelf()
            else -> {
                val adapter = target as InvalidatingPainter
                // Each invalidation raises the tick by one, e.g. 3 becomes 4, and the intrinsic
                // size is then recomputed from the painter's drawable.
                adapter.invalidateTick.value = adapter.invalidateTick.value.toInt() + 1
                val adapter2 = target as InvalidatingPainter
                adapter2.intrinsicSize.value = PainterUtils.intrinsicSize(adapter2.drawable)

            }
        }
    }


    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        when (kind) {
            0 -> {
                val adapter = target as Drawable.Callback?
                adapter?.scheduleDrawable(who, what, `when`)
            }
            1 -> (target as DrawableOwner).scheduleSelf(what, `when`)
            else -> {
                // The Drawable's `when` is an uptime-based time, which is the clock
                // Handler.postAtTime expects.
                PainterUtils.mainHandler.value.postAtTime(what, `when`)
            }
        }
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        when (kind) {
            0 -> {
                val adapter = target as Drawable.Callback?
                adapter?.unscheduleDrawable(who, what)
            }
            1 -> (target as DrawableOwner).unscheduleSelf(what)
            else -> {
                PainterUtils.mainHandler.value.removeCallbacks(what)
            }
        }
    }

}
