/*
 * Holds three ComposableLambda instances built untracked when the class initializes; they wrap
 * RowItemLambdas.instance, UsageLimitsTitleComposable.INSTANCE and LoadingLambdas.instance, in
 * that order.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ListLambdas {
    public static final ComposableLambda rowItemLambda;
    public static final ComposableLambda emptyLambda;
    public static final ComposableLambda loadingLambda;

    static {
        rowItemLambda = ComposableLambdaKt.composableLambdaInstance(-187165988,
                false, RowItemLambdas.instance);
        // emptyLambda reads the upper-case INSTANCE field, unlike its two neighbours; the field
        // name used here must match the one the wrapped class declares.
        emptyLambda = ComposableLambdaKt.composableLambdaInstance(1191786899,
                false, UsageLimitsTitleComposable.INSTANCE);
        loadingLambda = ComposableLambdaKt.composableLambdaInstance(1438350231,
                false, LoadingLambdas.instance);
    }
}
