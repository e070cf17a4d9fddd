package app.ui.settings;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Labels of the settings buttons, as button-row content (RowScope, Composer, changed) that the
 * lambda holders wrap.
 */
public final class ButtonContentLambdas {
    // Photo source of the profile (ActionButtonContent) and of the company logo (EditCompanyButtonsLambda)
    public static final Function3<RowScope, Composer, Integer, Unit> primaryButtonLambda = (scope, composer, changed) -> label("Galería", composer);
    public static final Function3<RowScope, Composer, Integer, Unit> secondaryButtonLambda = (scope, composer, changed) -> label("Cámara", composer);
    public static final Function3<RowScope, Composer, Integer, Unit> outlinedButtonLambda = (scope, composer, changed) -> label("Galería", composer);
    public static final Function3<RowScope, Composer, Integer, Unit> filledButtonLambda = (scope, composer, changed) -> label("Cámara", composer);
    // Result of an export: share the file, clear the result, save to the cloud
    public static final Function3<RowScope, Composer, Integer, Unit> disabledButtonLambda = (scope, composer, changed) -> label("📤 Compartir", composer);
    public static final Function3<RowScope, Composer, Integer, Unit> dangerButtonLambda = (scope, composer, changed) -> label("Limpiar", composer);
    public static final Function3<RowScope, Composer, Integer, Unit> successButtonLambda = (scope, composer, changed) -> label("☁️ Guardar en la nube", composer);

    private static Unit label(String text, Composer composer) {
        ButtonContentLabelKt.ButtonContentLabel(text, composer, 0);
        return Unit.INSTANCE;
    }
}
