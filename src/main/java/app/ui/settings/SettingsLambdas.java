/*
 * Holds eight ComposableLambda instances created untracked during class initialization. Four wrap
 * ButtonContentLambdas fields, and the others wrap the UIScaleTitleLambda, BottomSpacerItem,
 * ApplyScaleButtonContent and GroupLambdas singletons.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsLambdas {
    public static final ComposableLambda rowLambda;
    public static final ComposableLambda sectionLambda;
    public static final ComposableLambda switchLambda;
    public static final ComposableLambda sliderLambda;
    public static final ComposableLambda pickerLambda;
    public static final ComposableLambda groupLambda;
    public static final ComposableLambda footerLambda;
    public static final ComposableLambda headerLambda;

    static {
        // The field name does not say what is drawn: rowLambda wraps the loading button object,
        // and switchLambda wraps the text-only one.
        rowLambda = ComposableLambdaKt.composableLambdaInstance(1211810604,
                false, ButtonContentLambdas.loadingButtonLambda);
        sectionLambda = ComposableLambdaKt.composableLambdaInstance(553468782,
                false, UIScaleTitleLambda.INSTANCE);
        switchLambda = ComposableLambdaKt.composableLambdaInstance(-1073228825,
                false, ButtonContentLambdas.textOnlyButtonLambda);
        // sliderLambda wraps BottomSpacerItem.INSTANCE and sectionLambda wraps
        // UIScaleTitleLambda.INSTANCE; both use the upper-case field, unlike the other singletons
        // here.
        sliderLambda = ComposableLambdaKt.composableLambdaInstance(1090073384,
                false, BottomSpacerItem.INSTANCE);
        pickerLambda = ComposableLambdaKt.composableLambdaInstance(1503250540,
                false, ApplyScaleButtonContent.instance);
        groupLambda = ComposableLambdaKt.composableLambdaInstance(1668873758,
                false, ButtonContentLambdas.fullWidthButtonLambda);
        footerLambda = ComposableLambdaKt.composableLambdaInstance(-672157408,
                false, ButtonContentLambdas.compactButtonLambda);
        // headerLambda is the only field here backed by GroupLambdas.
        headerLambda = ComposableLambdaKt.composableLambdaInstance(1777480447,
                false, GroupLambdas.instance);
    }
}
