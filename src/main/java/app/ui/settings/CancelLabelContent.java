package app.ui.settings;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The "Cancelar" label as button-row content, as the lambda holders keep it. */
public final class CancelLabelContent {
    public static final Function3<RowScope, Composer, Integer, Unit> instance = (scope, composer, changed) -> {
        CancelLabelContentKt.CancelLabelContent(scope, composer, 0);
        return Unit.INSTANCE;
    };
}
