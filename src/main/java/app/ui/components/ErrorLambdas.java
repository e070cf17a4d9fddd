/*
 * Holds one ComposableLambda, created at class initialization with a fixed key, that wraps
 * CloseIconLambda3.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ErrorLambdas {
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(-624634525, false, CloseIconLambda3.INSTANCE);
}
