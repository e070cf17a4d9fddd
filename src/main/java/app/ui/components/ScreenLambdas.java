/*
 * Creates nine ComposableLambda constants, A to I, once when the class initializes, each with its
 * own fixed key and tracking turned off. Blocks come from INSTANCE objects or getInstance calls,
 * and one of them is taken from the app.ui.categories package.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.categories.EditIconLambda;

public abstract class ScreenLambdas {
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(1523700646, false, ToastLambdaSource.INSTANCE);
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(-416717399, false, SearchIconLambda2.INSTANCE);
    /**
     * EditIconLambda is the only block imported from app.ui.categories; H wraps EditIconContent
     * from this package.
     */
    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(159279826, false, EditIconLambda.INSTANCE);
    public static final ComposableLambda lambdaD = ComposableLambdaKt.composableLambdaInstance(-514168845, false, IconLambdaSource.INSTANCE);
    public static final ComposableLambda lambdaE = ComposableLambdaKt.composableLambdaInstance(627124717, false, BodyLambdaSource.INSTANCE);
    public static final ComposableLambda lambdaF = ComposableLambdaKt.composableLambdaInstance(384241940, false, ActionLambdaSource.INSTANCE);
    public static final ComposableLambda lambdaG = ComposableLambdaKt.composableLambdaInstance(-1070083341, false, OutlinedEmailButtonContent.INSTANCE.getInstance());
    public static final ComposableLambda lambdaH = ComposableLambdaKt.composableLambdaInstance(-89725284, false, EditIconContent.INSTANCE.getInstance());
    public static final ComposableLambda lambdaI = ComposableLambdaKt.composableLambdaInstance(-871172923, false, CloseIconContent.INSTANCE.getInstance());
}
