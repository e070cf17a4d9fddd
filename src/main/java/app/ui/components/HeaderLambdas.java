package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HeaderLambdas {
    /**
     * Reuses a divider lambda from another class under its own key.
     */
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(1909807313, false, DividerLambdaSource.lambdaD);
}
