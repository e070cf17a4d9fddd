/*
 * A cleanup handle for a Compose DisposableEffect: it holds a lifecycle owner and an observer, and
 * on dispose it detaches that observer from the owner's lifecycle.
 */
package app.ui.components;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverEffect implements DisposableEffectResult {
    public final LifecycleOwner owner;
    public final androidx.lifecycle.LifecycleObserver observer;

    public LifecycleObserverEffect(LifecycleOwner owner, androidx.lifecycle.LifecycleObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        this.owner.getLifecycle().removeObserver(this.observer);
    }
}
