/*
 * Holds seven ComposableLambda instances, each made once in the static initializer with tracked
 * set to false. They wrap objects from SectionHeaderItem, CustomerData, ButtonContentLambdas,
 * WarningIconComposable, CardLambdas and QuickActionsItem. Initializing this class reads each of
 * those static fields, so those classes initialize first.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdas {
    public static final ComposableLambda headerLambda;
    public static final ComposableLambda footerLambda;
    public static final ComposableLambda itemLambda;
    public static final ComposableLambda trailingLambda;
    public static final ComposableLambda leadingLambda;
    public static final ComposableLambda placeholderLambda;
    public static final ComposableLambda contentLambda;

    static {
        headerLambda = ComposableLambdaKt.composableLambdaInstance(-1203548429,
                false, SectionHeaderItem.instance);
        // footerLambda wraps CustomerData.instance; what it draws is defined there, whatever the
        // field name suggests.
        footerLambda = ComposableLambdaKt.composableLambdaInstance(1074343639,
                false, CustomerData.instance);
        // itemLambda and trailingLambda both take their content from ButtonContentLambdas: the
        // icon button object and the text button object.
        itemLambda = ComposableLambdaKt.composableLambdaInstance(-1285919893, false,
                ButtonContentLambdas.iconButtonLambda);
        trailingLambda = ComposableLambdaKt.composableLambdaInstance(1284439081,
                false, ButtonContentLambdas.textButtonLambda);
        leadingLambda = ComposableLambdaKt.composableLambdaInstance(-1376952027,
                false, WarningIconComposable.instance);
        placeholderLambda = ComposableLambdaKt.composableLambdaInstance(2055711108,
                false, CardLambdas.instance);
        contentLambda = ComposableLambdaKt.composableLambdaInstance(1193406947,
                false, QuickActionsItem.quickActionsLambda);
    }
}
