/*
 * Holds one ComposableLambda, created at class initialization with a fixed key, that wraps
 * ComposableSingletonLambda's connectivityRetryButton content.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsLambdas {
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(2108276691, false, ComposableSingletonLambda.connectivityRetryButton.content);
}
