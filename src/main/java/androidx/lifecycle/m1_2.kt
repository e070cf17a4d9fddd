/*
 * Owns a LifecycleRegistry and delivers each event through an l1_2 posted to the front of a
 * Handler queue.
 */
package androidx.lifecycle

import android.os.Handler

class m1_2(provider: LifecycleOwner) {
    @JvmField
    val a: LifecycleRegistry
    @JvmField
    val b: Handler
    @JvmField
    var c: l1_2? = null

    init {
        this.a = LifecycleRegistry(provider)
        this.b = Handler()
    }

    fun a(event: Lifecycle.Event) {
        // Running the pending runnable first delivers the earlier event before the new one, and
        // its flag stops the still-queued copy from repeating it.
        c?.run()
        c = l1_2(a, event)
        b.postAtFrontOfQueue(c!!)
    }
}
