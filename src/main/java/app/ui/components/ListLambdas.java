/*
 * Creates twelve ComposableLambda constants, A to L, when the class first initializes, each with
 * its own fixed key and tracking turned off, plus the contentType function used for list rows.
 * Reading any one field runs the whole static initialization, so all twelve wrappers are built
 * together. Their blocks come from INSTANCE objects, getInstance calls, a Companion, a PLACEHOLDER
 * field and two getter functions.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ListLambdas {
    /**
     * A and F are the only entries whose blocks come from top-level getter functions,
     * getLoadingStateContent and getCardContentLambda.
     */
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(-167404784, false, LoadingStateContentKt.getLoadingStateContent());
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(516014669, false, LoadingPlaceholderContent.PLACEHOLDER);
    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(-198304364, false, LoadingStateItemLambda.INSTANCE);
    public static final ComposableLambda lambdaD = ComposableLambdaKt.composableLambdaInstance(-309348037, false, LoadingStatesPreviewContent.INSTANCE);
    public static final ComposableLambda lambdaE = ComposableLambdaKt.composableLambdaInstance(1841595849, false, LoadingCardItem.INSTANCE.getInstance());
    public static final ComposableLambda lambdaF = ComposableLambdaKt.composableLambdaInstance(-991390811, false, CardContentLambdaKt.getCardContentLambda());
    public static final ComposableLambda lambdaG = ComposableLambdaKt.composableLambdaInstance(768852439, false, PlaceholderCardItem.Companion.getInstance());
    public static final ComposableLambda lambdaH = ComposableLambdaKt.composableLambdaInstance(-572499984, false, GridLambdaSource.INSTANCE);
    public static final ComposableLambda lambdaI = ComposableLambdaKt.composableLambdaInstance(656209255, false, LoadingPlaceholderLambda.INSTANCE.getInstance());
    public static final ComposableLambda lambdaJ = ComposableLambdaKt.composableLambdaInstance(1292157655, false, LoadingPlaceholder.INSTANCE.getInstance());
    public static final ComposableLambda lambdaK = ComposableLambdaKt.composableLambdaInstance(-1341032580, false, LoadingStatesContent.INSTANCE);
    /**
     * L is the last wrapper created; contentType is initialized right after it.
     */
    public static final ComposableLambda lambdaL = ComposableLambdaKt.composableLambdaInstance(811186222, false, SliderLambdaSource.INSTANCE);
    /** Content type of LazyListContent's rows (one kind of row). */
    public static final kotlin.jvm.functions.Function1<Object, Object> contentType = app.ui.collections.DefaultContentType.INSTANCE.getInstance();
}
