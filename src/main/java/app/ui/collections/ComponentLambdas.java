/*
 * Creates eight composable lambdas once, when the class is first used, and keeps them in static
 * fields so every caller reuses the same instances instead of allocating new ones on each
 * recomposition. Each body is a field of ComponentLambdaHost, so the first access here also
 * initializes that class.
 */
package app.ui.collections;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComponentLambdas {
    /**
     * The int is the key of the restart group the lambda opens when invoked, and false leaves it
     * untracked, which suits a body fixed at creation.
     */
    public static final ComposableLambda componentLambdaA = ComposableLambdaKt.composableLambdaInstance(1313709481, false, ComponentLambdaHost.componentLambdaABody);
    public static final ComposableLambda componentLambdaB = ComposableLambdaKt.composableLambdaInstance(407311536, false, ComponentLambdaHost.componentLambdaBBody);
    public static final ComposableLambda componentLambdaC = ComposableLambdaKt.composableLambdaInstance(1841203040, false, ComponentLambdaHost.componentLambdaCBody);
    public static final ComposableLambda componentLambdaD = ComposableLambdaKt.composableLambdaInstance(-1623828313, false, ComponentLambdaHost.componentLambdaDBody);
    public static final ComposableLambda componentLambdaE = ComposableLambdaKt.composableLambdaInstance(1252268513, false, ComponentLambdaHost.componentLambdaEBody);
    public static final ComposableLambda componentLambdaF = ComposableLambdaKt.composableLambdaInstance(2082204456, false, ComponentLambdaHost.componentLambdaFBody);
    public static final ComposableLambda componentLambdaG = ComposableLambdaKt.composableLambdaInstance(663333986, false, ComponentLambdaHost.componentLambdaGBody);
    public static final ComposableLambda componentLambdaH = ComposableLambdaKt.composableLambdaInstance(1493269929, false, ComponentLambdaHost.componentLambdaHBody);
}
