/*
 * Holds two composable lambdas, each built once at class initialization and then shared. The first
 * takes its body from ScreenLambdaHost, which ScreenLambdas also reads, and the second from a
 * singleton instance.
 */
package app.ui.collections;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogLambdas {
    public static final ComposableLambda dialogLambdaA = ComposableLambdaKt.composableLambdaInstance(-1141028417, false, ScreenLambdaHost.dialogLambdaABody);
    public static final ComposableLambda dialogLambdaB = ComposableLambdaKt.composableLambdaInstance(-1584502501, false, SendIconComposable.INSTANCE);

}
