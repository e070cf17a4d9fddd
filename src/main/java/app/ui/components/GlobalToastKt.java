/*
 * Draws an app-wide toast from the message held by a MessageViewModel. The view model is the one
 * passed in or, when the caller leaves it out, one resolved from the current ViewModelStoreOwner.
 * Its message flow is collected as Compose state, and ToastMessage is shown only while that
 * message is non-null. The int i carries per-argument change flags and i2 carries default flags
 * (bit 1 for the modifier, bit 2 for the view model), and the function registers itself to be
 * re-run with the resolved values.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.ui.collections.ComposableCallWrapper;
import defaults.LocalViewModelStoreOwnerHolder;
import helpers.ComposeHelpers;
import app.ui.paths.PathUtils;

public abstract class GlobalToastKt {
    public static final void GlobalToast(Modifier modifier, MessageViewModel messageViewModel, Composer composer, final int i, final int i2) {
        Modifier modifier2;
        MessageViewModel messageViewModel2;
        int i3;
        Composer startRestartGroup = composer.startRestartGroup(-1728899583);
        int i4 = i2 & 1;
        if (i4 != 0) {
            i3 = i | 6;
            modifier2 = modifier;
        } else if ((i & 14) == 0) {
            modifier2 = modifier;
            i3 = i | (startRestartGroup.changed(modifier2) ? 4 : 2);
        } else {
            modifier2 = modifier;
            i3 = i;
        }
        int i5 = i2 & 2;
        if (i5 != 0) {
            // A defaulted view model puts 16 into its slot, bits 4 to 6.
            i3 |= 16;
        }
        // The body is skipped only when the view model was defaulted, the flags masked by 91 equal
        // 18 (bit 1 from the modifier slot, bit 4 from the view model slot, bit 0 clear) and the
        // composer allows skipping. An explicit view model always runs the body.
        if (i5 == 2 && (i3 & 91) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            messageViewModel2 = messageViewModel;
        } else {
            startRestartGroup.startDefaults();
            // Defaults are resolved when bit 0 of i is clear or the composer reports them invalid;
            // otherwise the else branch keeps the arguments as given.
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                if (i4 != 0) {
                    modifier2 = Modifier.Companion;
                }
                if (i5 != 0) {
                    // default view model resolved from the current ViewModelStoreOwner
                    startRestartGroup.startReplaceableGroup(1890788296);
                    ViewModelStoreOwner current = LocalViewModelStoreOwnerHolder.getCurrent(startRestartGroup, 0);
                    // Without a ViewModelStoreOwner there is nowhere to get the view model from,
                    // so composition fails here.
                    if (current == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                    }
                    ViewModelProvider.Factory createHiltViewModelFactory = ComposeHelpers.createHiltViewModelFactory(current, startRestartGroup);
                    startRestartGroup.startReplaceableGroup(1729797275);
                    // An owner that supplies default creation extras passes them on; any other
                    // owner gets CreationExtras.Empty.
                    CreationExtras defaultExtras = current instanceof HasDefaultViewModelProviderFactory
                            ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                    MessageViewModel messageViewModel3 = (MessageViewModel) PathUtils.rememberViewModel(MessageViewModel.class, current, createHiltViewModelFactory, defaultExtras, startRestartGroup);
                    // -113 is ~112, so this clears bits 4 to 6, the view model slot that held the
                    // default flag 16.
                    i3 &= -113;
                    messageViewModel2 = messageViewModel3;
                } else {
                    messageViewModel2 = messageViewModel;
                }
            } else {
                // Here the defaults are still valid, so the defaults group is skipped and the
                // passed-in view model is kept.
                startRestartGroup.skipToGroupEnd();
                if (i5 != 0) {
                    i3 &= -113;
                    messageViewModel2 = messageViewModel;
                } else {
                    messageViewModel2 = messageViewModel;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1728899583, i3, -1, "com.elveno.app.ui.components.GlobalToast (GlobalToast.kt:20)");
            }
            // Reading this state below makes the function recompose whenever the message flow
            // emits.
            final State messageState = ComposeHelpers.collectAsState(messageViewModel2.message, startRestartGroup);
            LifecycleOwner lifecycleOwner = startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            // The effect is keyed on the lifecycle owner, so it is disposed and started again when
            // a different owner is supplied.
            EffectsKt.DisposableEffect(lifecycleOwner, new androidx.lifecycle.n1_2(9, lifecycleOwner, messageViewModel2), startRestartGroup, 8);
            ToastData toastData = (ToastData) messageState.getValue();
            // When there is no message, nothing is drawn. (i3 << 15) & 458752 moves the modifier
            // flags from bits 1–3 to bits 16–18 (458752 = 7 << 16), the slot of ToastMessage's
            // sixth argument, which is the modifier.
            if (toastData != null) {
                ToastMessageKt.ToastMessage(toastData.message, toastData.type, false, toastData.duration, new androidx.lifecycle.g1_2(messageViewModel2, 4), modifier2, startRestartGroup, (i3 << 15) & 458752, 4);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null scope leaves nothing to register; otherwise the scope gets a wrapper holding the
        // resolved modifier and view model along with the original i and i2.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ComposableCallWrapper(modifier2, messageViewModel2, i, i2, 2));
        }
    }
}
