/*
 * ResultLauncher given to callers: each launch is forwarded to the LauncherHolder, and
 * unregistering by hand is refused because LauncherDisposable unregisters the holder's launcher.
 */
package app.ui;

import androidx.compose.runtime.State;

import result.ResultLauncher;

public final class LauncherWrapper
        extends ResultLauncher {
    public final LauncherHolder holder;
    public final State callbackState;

    public LauncherWrapper(LauncherHolder holder, State callbackState) {
        this.holder = holder;
        this.callbackState = callbackState;
    }

    @Override
    public final void launch(Object input) {
        holder.launch(input);
    }

    /**
     * Always throws, so callers cannot unregister through this wrapper.
     */
    @Override public final void unregister() {
        throw new UnsupportedOperationException(
                "Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
