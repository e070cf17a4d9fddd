/*
 * Creates three ComposableLambda constants at class initialization; the first reuses
 * DividerLambdaSource's field C, and the other two wrap INSTANCE objects, each under its own key.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FooterLambdas {
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(1604041332, false, DividerLambdaSource.lambdaC);
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(40559856, false, HelpSheetCloseIconLambda.INSTANCE);
    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(-822079120, false, VideosComingSoonLambda.INSTANCE);
}
