/*
 * Builds thirteen shared ComposableLambda instances once, in the static initializer. Each wraps a
 * lambda object held by another class in this package and is created with tracked set to false.
 * Touching any field initializes this class, which first initializes every class it reads from, so
 * each wrapped object is read just once.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract with only static members, so it is never instantiated and only holds the shared
 * instances.
 */
public abstract class ComposeSingletons {
    public static final ComposableLambda dialogLambda;
    public static final ComposableLambda sheetLambda;
    public static final ComposableLambda bannerLambda;
    public static final ComposableLambda chipLambda;
    public static final ComposableLambda tabLambda;
    public static final ComposableLambda badgeLambda;
    public static final ComposableLambda cardLambda;
    public static final ComposableLambda toolbarLambda;
    public static final ComposableLambda fabLambda;
    public static final ComposableLambda menuLambda;
    public static final ComposableLambda snackbarLambda;
    public static final ComposableLambda dropdownLambda;
    public static final ComposableLambda tooltipLambda;

    static {
        // What a field draws comes only from the third argument, not from the field name;
        // dialogLambda, for example, wraps EditProfileCameraIcon.instance.
        dialogLambda = ComposableLambdaKt.composableLambdaInstance(2010407579,
                false, EditProfileCameraIcon.instance);
        // QuickActionsItem supplies six of these objects, each from a different static field, so
        // renaming one there means updating its line here.
        sheetLambda = ComposableLambdaKt.composableLambdaInstance(1414643164,
                false, QuickActionsItem.quickActionsDialogLambda);
        bannerLambda = ComposableLambdaKt.composableLambdaInstance(-1387139814,
                false, ChipLambdas.instance);
        chipLambda = ComposableLambdaKt.composableLambdaInstance(-816401005,
                false, QuickActionsItem.quickActionsChipLambda);
        tabLambda = ComposableLambdaKt.composableLambdaInstance(-385348271, false,
                EditProfileEmailIcon.instance);
        badgeLambda = ComposableLambdaKt.composableLambdaInstance(1179479776,
                false, QuickActionsItem.quickActionsBadgeLambda);
        cardLambda = ComposableLambdaKt.composableLambdaInstance(-288160556, false,
                QuickActionsItem.quickActionsMenuLambda);
        toolbarLambda = ComposableLambdaKt.composableLambdaInstance(142892178,
                false, EditProfilePhoneIcon.instance);
        fabLambda = ComposableLambdaKt.composableLambdaInstance(122267377, false,
                CancelLabelContent.instance);
        // ButtonContentLambdas supplies the primary and secondary button objects that menuLambda
        // and snackbarLambda wrap.
        menuLambda = ComposableLambdaKt.composableLambdaInstance(1010555940,
                false, ButtonContentLambdas.primaryButtonLambda);
        snackbarLambda = ComposableLambdaKt.composableLambdaInstance(320724450,
                false, ButtonContentLambdas.secondaryButtonLambda);
        dropdownLambda = ComposableLambdaKt.composableLambdaInstance(268068285,
                false, QuickActionsItem.quickActionsEmptyLambda);
        tooltipLambda = ComposableLambdaKt.composableLambdaInstance(-76847460,
                false, QuickActionsItem.quickActionsSheetLambda);
    }
}
