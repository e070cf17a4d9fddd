/*
 * Creates five ComposableLambda constants at class initialization, each wrapping a block from a
 * different source object or getter under its own fixed key, with tracking turned off.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DetailLambdas {
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(1907435046, false, CloseIconLambdaKt.getCloseIconLambda());
    /**
     * DividerLambdaSource also feeds FooterLambdas and HeaderLambdas, each of which reads a
     * different field of it (B, C or D).
     */
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(1464428607, false, DividerLambdaSource.lambdaB);
    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(501208701, false, SearchIconLambda.INSTANCE);
    public static final ComposableLambda lambdaD = ComposableLambdaKt.composableLambdaInstance(-2044243292, false, CloseIconLambda2.INSTANCE.getInstance());
    public static final ComposableLambda lambdaE = ComposableLambdaKt.composableLambdaInstance(21093239, false, SnackbarLambdaSource.INSTANCE);
}
