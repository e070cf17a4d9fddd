/*
 * Holds one ComposableLambda, created at class initialization with a fixed key, that wraps
 * ComposableSingletonLambda's coachMarkButton content.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MiscLambdas {
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(1654945764, false, ComposableSingletonLambda.coachMarkButton.content);
}
