/*
 * Creates seven ComposableLambda constants when the class initializes, each pairing a fixed
 * integer key with a content block, with tracking turned off, so every reader shares one instance
 * per field.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    /**
     * Fields A to D take the content of four consecutive ComposableSingletonLambda entries,
     * lambda7 to lambda10.
     */
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(-1852269739, false, ComposableSingletonLambda.lambda7.content);
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(1167272292, false, ComposableSingletonLambda.lambda8.content);
    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(1320990070, false, ComposableSingletonLambda.lambda9.content);
    public static final ComposableLambda lambdaD = ComposableLambdaKt.composableLambdaInstance(-1730423640, false, ComposableSingletonLambda.lambda10.content);
    /**
     * Fields E and F wrap plain singleton contents, unlike the shared label fields.
     */
    public static final ComposableLambda lambdaE = ComposableLambdaKt.composableLambdaInstance(838295448, false, HelpIconContent.INSTANCE.getInstance());
    public static final ComposableLambda lambdaF = ComposableLambdaKt.composableLambdaInstance(-1920268991, false, MenuIconContent.INSTANCE.getInstance());
    /**
     * Like A to D, G reads a ComposableSingletonLambda field (lambda11), and it is created after E
     * and F during class initialization.
     */
    public static final ComposableLambda lambdaG = ComposableLambdaKt.composableLambdaInstance(142007448, false, ComposableSingletonLambda.lambda11.content);
}
