/*
 * Creates four ComposableLambda constants at class initialization, each with its own fixed key and
 * with tracking turned off.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogLambdas {
    /**
     * Unlike B to D, this one takes its block from an INSTANCE object and not from a
     * ComposableSingletonLambda field.
     */
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(525468483, false, LoadingLambdaSource.INSTANCE);
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(-1968795683, false, ComposableSingletonLambda.modernTopAppBarLambda2.content);
    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(-408664137, false, ComposableSingletonLambda.modernTopAppBarLambda3.content);
    public static final ComposableLambda lambdaD = ComposableLambdaKt.composableLambdaInstance(1265553926, false, ComposableSingletonLambda.modernTopAppBarLambda4.content);
}
