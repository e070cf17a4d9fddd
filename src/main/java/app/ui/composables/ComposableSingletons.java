/*
 * Holds seven composable lambdas, built once when the class initializes, so every composition that
 * uses them shares the same instances instead of creating new ones. Each wraps its content with
 * ComposableLambdaKt.composableLambdaInstance, passing a fixed integer key and false as the
 * tracked flag.
 */
package app.ui.composables;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    /**
     * The content for lambda1 to lambda3 comes from getter calls, which run once while the class
     * loads.
     */
    public static final ComposableLambda lambda1 =
            ComposableLambdaKt.composableLambdaInstance(-17873988, false,
                    EmptyInvoiceSearchIconKt.getEmptyInvoiceSearchIcon());


    public static final ComposableLambda lambda2 =
            ComposableLambdaKt.composableLambdaInstance(-1107854928,
                    false, ClearFiltersButtonContentKt.getClearFiltersButtonContent());


    public static final ComposableLambda lambda3 =
            ComposableLambdaKt.composableLambdaInstance(-466119630, false,
                    ConfigureInvoiceButtonContentKt.getConfigureInvoiceButtonContent());


    /**
     * Lambda4 to lambda7 wrap the shared instance field of their content classes instead of
     * calling a getter.
     */
    public static final ComposableLambda lambda4 =
            ComposableLambdaKt.composableLambdaInstance(-185770751, false,
                    Lambda4Content.instance);

    public static final ComposableLambda lambda5 =
            ComposableLambdaKt.composableLambdaInstance(-1871635517, false,
                    Lambda5Content.instance);


    public static final ComposableLambda lambda6 =
            ComposableLambdaKt.composableLambdaInstance(-423652658, false,
                    Lambda6Content.instance);


    public static final ComposableLambda lambda7 =
            ComposableLambdaKt.composableLambdaInstance(-1179046837, false,
                    Lambda7Content.instance);
}
