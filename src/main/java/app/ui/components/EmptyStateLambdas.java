/*
 * Holds one ComposableLambda, created at class initialization with a fixed key, that wraps
 * ModernSidebarCloseIconLambda.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EmptyStateLambdas {
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(-1961420116, false, ModernSidebarCloseIconLambda.INSTANCE);
}
