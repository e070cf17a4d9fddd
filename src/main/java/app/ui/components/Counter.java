/*
 * Keeps an app-wide counter in one MutableStateFlow that starts at 0, published under two field
 * names that refer to the same flow.
 */
package app.ui.components;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class Counter {
    public static final MutableStateFlow counterState;
    public static final MutableStateFlow counterFlow;

    static {
        MutableStateFlow flow = StateFlowKt.MutableStateFlow(0);
        counterState = flow;
        counterFlow = flow;
    }

    // wraps around to 0 after 999999
    public static void increment() {
        // The read and the write are two separate calls on the flow.
        counterState.setValue((((Number) counterState.getValue()).intValue() + 1) % 1000000);
    }
}
