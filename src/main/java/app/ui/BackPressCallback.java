/*
 * Back-press handler whose action is read from a Compose State on each press, so it runs the
 * latest Function0 stored there, not one fixed at construction.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class BackPressCallback extends OnBackPressedCallback {
    public final State callback;

    /**
     * isEnabled sets the callback's starting enabled flag.
     */
    public BackPressCallback(boolean isEnabled, State callback) {
        super(isEnabled);
        this.callback = callback;
    }

    @Override
    public final void handleOnBackPressed() {
        ((Function0) callback.getValue()).invoke();
    }
}
