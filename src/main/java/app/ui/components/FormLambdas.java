/*
 * Creates two ComposableLambda constants at class initialization that wrap the content of
 * ComposableSingletonLambda's lambda1 and lambda2 under separate fixed keys.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FormLambdas {
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(-545961269, false, ComposableSingletonLambda.lambda1.content);
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(349164665, false, ComposableSingletonLambda.lambda2.content);
}
