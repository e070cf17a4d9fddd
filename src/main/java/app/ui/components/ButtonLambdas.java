/*
 * Creates three ComposableLambda constants once, when the class initializes, each wrapping a
 * ComposableSingletonLambda content block under its own fixed key with tracking turned off.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ButtonLambdas {
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(1327060482, false, ComposableSingletonLambda.permissionAllowButton.content);
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(1740872723, false, ComposableSingletonLambda.permissionLaterButton.content);
    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(1347243926, false, ComposableSingletonLambda.permissionAllowButtonAlt.content);
}
