/*
 * Holds five ComposableLambda instances created untracked in the static initializer. They wrap one
 * object from EditCompanyLogoIconLambda, two from ButtonContentLambdas and two from
 * QuickActionsItem.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogLambdas {
    public static final ComposableLambda titleLambda;
    public static final ComposableLambda subtitleLambda;
    public static final ComposableLambda iconLambda;
    public static final ComposableLambda actionLambda;
    public static final ComposableLambda dividerLambda;

    static {
        // Each field wraps the object in the call's last argument; titleLambda, for example, draws
        // EditCompanyLogoIconLambda.instance, and the other four follow the same pattern.
        titleLambda = ComposableLambdaKt.composableLambdaInstance(-1430273849,
                false, EditCompanyLogoIconLambda.instance);
        subtitleLambda = ComposableLambdaKt.composableLambdaInstance(1864841808,
                false, ButtonContentLambdas.outlinedButtonLambda);
        iconLambda = ComposableLambdaKt.composableLambdaInstance(1175010318,
                false, ButtonContentLambdas.filledButtonLambda);
        actionLambda = ComposableLambdaKt.composableLambdaInstance(1122354153,
                false, QuickActionsItem.quickActionsTitleLambda);
        dividerLambda = ComposableLambdaKt.composableLambdaInstance(777438408,
                false, QuickActionsItem.quickActionsDividerLambda);
    }
}
