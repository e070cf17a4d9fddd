/*
 * Holds an AtomicBoolean seeded with the given initial value, plus a mode number. The mode does
 * not change how the flag is created.
 */
package app.state;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ToggleState {
    public final AtomicBoolean flag;
    public final int mode;

    public ToggleState(boolean initialValue, int mode) {
        this.mode = mode;
        if (mode != 1) {
            flag = new AtomicBoolean(initialValue);
        } else {
            flag = new AtomicBoolean(initialValue);
        }
    }
}
