/*
 * Holds four ComposableLambda instances created untracked at class initialization. Three wrap
 * ButtonContentLambdas fields (the disabled, danger and success buttons) and one wraps
 * SettingsSpacerItem.instance.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MiscLambdas {
    public static final ComposableLambda welcomeLambda;
    public static final ComposableLambda loginLambda;
    public static final ComposableLambda signupLambda;
    public static final ComposableLambda errorLambda;

    static {
        welcomeLambda = ComposableLambdaKt.composableLambdaInstance(2032182272,
                false, ButtonContentLambdas.disabledButtonLambda);
        loginLambda = ComposableLambdaKt.composableLambdaInstance(461480322,
                false, ButtonContentLambdas.dangerButtonLambda);
        signupLambda = ComposableLambdaKt.composableLambdaInstance(-627646905,
                false, ButtonContentLambdas.successButtonLambda);
        // errorLambda is the one field here not backed by ButtonContentLambdas, so it draws
        // whatever SettingsSpacerItem.instance draws.
        errorLambda = ComposableLambdaKt.composableLambdaInstance(-1562023442,
                false, SettingsSpacerItem.instance);
    }
}
