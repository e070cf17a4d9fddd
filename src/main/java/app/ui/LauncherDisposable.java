/*
 * Cleanup step for a Compose DisposableEffect. By kind it unregisters the ResultLauncher held by a
 * LauncherHolder (kind 0), removes a BackPressCallback (kind 1), or removes a RemovableCallback
 * (any other kind).
 */
package app.ui;

import androidx.compose.runtime.DisposableEffectResult;

import kotlin.Unit;

import result.ResultLauncher;

public final class LauncherDisposable implements DisposableEffectResult {
    // Selects how target is disposed.
    public final int kind;

    /**
     * Cast to LauncherHolder, BackPressCallback or RemovableCallback according to kind, so a
     * target that does not match its kind fails with ClassCastException when dispose runs.
     */
    public final Object target;
    public LauncherDisposable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0: {
                ResultLauncher launcher = ((LauncherHolder) target).launcher;
                // unit is set only when the holder already has a launcher, so disposing before one
                // was assigned throws IllegalStateException instead of doing nothing.
                Unit unit;
                if (launcher != null) {
                    launcher.unregister();
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                if (unit == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }

                break;
            }
            case 1:
                ((BackPressCallback) target).remove();

                break;
            default:
                ((RemovableCallback) target).remove();

                break;
        }
    }
}
