/*
 * Creates forty-six composable lambdas once, on first use of the class, and keeps them in static
 * fields so every caller shares one instance of each rather than building new ones on every
 * recomposition. Bodies come from four kinds of source: fields on ScreenLambdaHost, fields on
 * ComponentLambdaHost, singleton INSTANCE objects, and one field of ComposableSingletons. Static
 * fields initialize in textual order, so loading this class also initializes each source class the
 * first time one of its fields is read.
 */
package app.ui.collections;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Has only static members and is abstract, so it cannot be instantiated directly; the fields are
 * its whole interface.
 */
public abstract class ScreenLambdas {
    /**
     * The first argument is the restart-group key the composer uses to tell this lambda's content
     * apart, and false leaves the lambda untracked, which fits a body that never changes after
     * this assignment.
     */
    public static final ComposableLambda screenLambdaA = ComposableLambdaKt.composableLambdaInstance(-1206692625, false, NewCollectionIconLambda.INSTANCE);
    /**
     * Reading this ScreenLambdaHost field forces that class to finish its static initialization
     * before the lambda is built.
     */
    public static final ComposableLambda screenLambdaB = ComposableLambdaKt.composableLambdaInstance(-400468946, false, ScreenLambdaHost.screenLambdaBBody);
    public static final ComposableLambda screenLambdaC = ComposableLambdaKt.composableLambdaInstance(1548665101, false, ScreenLambdaHost.screenLambdaCBody);
    /**
     * A negative key is an ordinary int here; only its value as a group identifier matters.
     */
    public static final ComposableLambda screenLambdaD = ComposableLambdaKt.composableLambdaInstance(-797168148, false, FixedBottomBarContent.INSTANCE);
    public static final ComposableLambda screenLambdaE = ComposableLambdaKt.composableLambdaInstance(477082067, false, ClearIconContent.INSTANCE);
    public static final ComposableLambda screenLambdaF = ComposableLambdaKt.composableLambdaInstance(-657430393, false, ScreenLambdaHost.screenLambdaFBody);
    public static final ComposableLambda screenLambdaG = ComposableLambdaKt.composableLambdaInstance(1981364606, false, ScreenLambdaHost.screenLambdaGBody);
    /**
     * From here on, some bodies come from ComponentLambdaHost, which ComponentLambdas also reads,
     * so whichever holder is loaded first triggers its initialization.
     */
    public static final ComposableLambda screenLambdaH = ComposableLambdaKt.composableLambdaInstance(-75971324, false, ComponentLambdaHost.screenLambdaHBody);
    public static final ComposableLambda screenLambdaI = ComposableLambdaKt.composableLambdaInstance(292045378, false, ComponentLambdaHost.screenLambdaIBody);
    public static final ComposableLambda screenLambdaJ = ComposableLambdaKt.composableLambdaInstance(-2087559459, false, ScreenLambdaHost.screenLambdaJBody);
    public static final ComposableLambda screenLambdaK = ComposableLambdaKt.composableLambdaInstance(483953795, false, MoreActionsIconLambda.INSTANCE);
    public static final ComposableLambda screenLambdaL = ComposableLambdaKt.composableLambdaInstance(-1328241029, false, ScreenLambdaHost.screenLambdaLBody);
    /**
     * Unlike the others, the block is a field read from ComposableSingletons rather than a host
     * body or an INSTANCE singleton.
     */
    public static final ComposableLambda screenLambdaM = ComposableLambdaKt.composableLambdaInstance(-1874237736, false, ComposableSingletons.editIconLambda);
    public static final ComposableLambda screenLambdaN = ComposableLambdaKt.composableLambdaInstance(693780132, false, ScreenLambdaHost.screenLambdaNBody);
    public static final ComposableLambda screenLambdaO = ComposableLambdaKt.composableLambdaInstance(-23045183, false, ChatIconLambda.INSTANCE);
    public static final ComposableLambda screenLambdaP = ComposableLambdaKt.composableLambdaInstance(1189961731, false, ScreenLambdaHost.screenLambdaPBody);
    public static final ComposableLambda screenLambdaQ = ComposableLambdaKt.composableLambdaInstance(473136416, false, CopyLinkIcon.INSTANCE);
    public static final ComposableLambda screenLambdaR = ComposableLambdaKt.composableLambdaInstance(969318015, false, OrdersIconContent.INSTANCE);
    /**
     * No field here reads another field of this class, so reordering lines changes only the order
     * in which their source classes get initialized.
     */
    public static final ComposableLambda screenLambdaS = ComposableLambdaKt.composableLambdaInstance(-1127627520, false, ScreenLambdaHost.screenLambdaSBody);
    /**
     * Because every lambda is built during class initialization, a failure in any source class's
     * static setup surfaces as an error on first access to ScreenLambdas.
     */
    public static final ComposableLambda screenLambdaT = ComposableLambdaKt.composableLambdaInstance(2019783965, false, ShareIconComposable.INSTANCE);
    public static final ComposableLambda screenLambdaU = ComposableLambdaKt.composableLambdaInstance(-2112642367, false, ScreenLambdaHost.screenLambdaUBody);
    public static final ComposableLambda screenLambdaV = ComposableLambdaKt.composableLambdaInstance(1465499614, false, DeleteIconContent.INSTANCE);
    public static final ComposableLambda screenLambdaW = ComposableLambdaKt.composableLambdaInstance(-1665026890, false, ScreenLambdaHost.screenLambdaWBody);
    public static final ComposableLambda screenLambdaX = ComposableLambdaKt.composableLambdaInstance(-504758860, false, ComponentLambdaHost.screenLambdaXBody);
    public static final ComposableLambda screenLambdaY = ComposableLambdaKt.composableLambdaInstance(1412455451, false, TipTextLambda.INSTANCE);
    public static final ComposableLambda screenLambdaZ = ComposableLambdaKt.composableLambdaInstance(-952560939, false, ClientHintLambda.INSTANCE);
    /**
     * Field names continue after Z with two-letter suffixes, running from Aa through At.
     */
    public static final ComposableLambda screenLambdaAa = ComposableLambdaKt.composableLambdaInstance(-159576922, false, EmptySelectionHintLambda.INSTANCE);
    public static final ComposableLambda screenLambdaAb = ComposableLambdaKt.composableLambdaInstance(1676896867, false, ComponentLambdaHost.screenLambdaAbBody);
    public static final ComposableLambda screenLambdaAc = ComposableLambdaKt.composableLambdaInstance(-1087424212, false, PreviousButtonLabel.INSTANCE);
    public static final ComposableLambda screenLambdaAd = ComposableLambdaKt.composableLambdaInstance(180211114, false, NextButtonLabel.INSTANCE);
    public static final ComposableLambda screenLambdaAe = ComposableLambdaKt.composableLambdaInstance(-152261741, false, ScreenLambdaHost.screenLambdaAeBody);
    public static final ComposableLambda screenLambdaAf = ComposableLambdaKt.composableLambdaInstance(-559037655, false, ScreenLambdaHost.screenLambdaAfBody);
    public static final ComposableLambda screenLambdaAg = ComposableLambdaKt.composableLambdaInstance(-920433706, false, ScreenLambdaHost.screenLambdaAgBody);
    public static final ComposableLambda screenLambdaAh = ComposableLambdaKt.composableLambdaInstance(-810053992, false, ComponentLambdaHost.screenLambdaAhBody);
    public static final ComposableLambda screenLambdaAi = ComposableLambdaKt.composableLambdaInstance(-1515994693, false, GlobalTemplateInfoSection.INSTANCE);
    public static final ComposableLambda screenLambdaAj = ComposableLambdaKt.composableLambdaInstance(-2007471656, false, EmptyCollectionMessage.INSTANCE);
    public static final ComposableLambda screenLambdaAk = ComposableLambdaKt.composableLambdaInstance(1737242043, false, ComponentLambdaHost.screenLambdaAkBody);
    public static final ComposableLambda screenLambdaAl = ComposableLambdaKt.composableLambdaInstance(-1007555402, false, ComponentLambdaHost.screenLambdaAlBody);
    public static final ComposableLambda screenLambdaAm = ComposableLambdaKt.composableLambdaInstance(396313784, false, ComponentLambdaHost.screenLambdaAmBody);
    public static final ComposableLambda screenLambdaAn = ComposableLambdaKt.composableLambdaInstance(264123332, false, ScreenLambdaHost.screenLambdaAnBody);
    public static final ComposableLambda screenLambdaAo = ComposableLambdaKt.composableLambdaInstance(-1972237694, false, ScreenLambdaHost.screenLambdaAoBody);
    public static final ComposableLambda screenLambdaAp = ComposableLambdaKt.composableLambdaInstance(1976065998, false, ScreenLambdaHost.screenLambdaApBody);
    public static final ComposableLambda screenLambdaAq = ComposableLambdaKt.composableLambdaInstance(1574784027, false, ScreenLambdaHost.screenLambdaAqBody);
    public static final ComposableLambda screenLambdaAr = ComposableLambdaKt.composableLambdaInstance(728157893, false, ScreenLambdaHost.screenLambdaArBody);
    public static final ComposableLambda screenLambdaAs = ComposableLambdaKt.composableLambdaInstance(1643240402, false, ScreenLambdaHost.screenLambdaAsBody);
    /**
     * When adding a field, choose a key not already used here, so the new lambda's group cannot be
     * confused with an existing one.
     */
    public static final ComposableLambda screenLambdaAt = ComposableLambdaKt.composableLambdaInstance(314640020, false, AddButtonLabelLambda.INSTANCE);

}
