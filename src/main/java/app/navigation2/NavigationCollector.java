/*
 * Reacts to authentication states emitted by a Kotlin flow. Each emitted Boolean goes through emit
 * to navigateIfAuthenticated, and when it is true, the activity, view model, preferences store and
 * navigation controller are handed to MainActivity.navigateAfterAuth together with the name of the
 * screen being left. The constructor fixes kind, so a given instance always reports the same
 * origin screen. All state is final and set once in the constructor.
 */
package app.navigation2;

import androidx.navigation.NavHostController;

import app.ui.auth.AuthViewModel;

import com.elveno.app.MainActivity;

import flowfilter.UiPreferencesStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects authentication states. kind selects the screen being left: 0 means welcome, and any other
 * value means login.
 */
public final class NavigationCollector implements FlowCollector {
    public final int kind;
    /**
     * These four references are passed unchanged to MainActivity.navigateAfterAuth on every true
     * emission and are read nowhere else here.
     */
    public final AuthViewModel authViewModel;
    public final NavHostController navController;
    public final MainActivity activity;
    public final UiPreferencesStore uiPreferencesStore;

    public NavigationCollector(int i, NavHostController navHostController, MainActivity mainActivity, UiPreferencesStore uiPreferencesStore, AuthViewModel authViewModel) {
        this.kind = i;
        this.activity = mainActivity;
        this.authViewModel = authViewModel;
        this.uiPreferencesStore = uiPreferencesStore;
        this.navController = navHostController;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Both branches make the same call, and navigateIfAuthenticated switches on the same kind
        // field to pick the origin screen. The value must be a non-null Boolean: another type
        // throws ClassCastException, and null throws NullPointerException when it is unboxed.
        switch (kind) {
            case 0:
                return navigateIfAuthenticated(((Boolean) value).booleanValue(), continuation);
            default:
                return navigateIfAuthenticated(((Boolean) value).booleanValue(), continuation);
        }
    }

    /**
     * A false state is ignored. For a true state, the screen name goes to MainActivity.navigateAfterAuth.
     * COROUTINE_SUSPENDED is returned unchanged so the caller suspends, and any other result
     * completes with Unit.
     */
    public final Object navigateIfAuthenticated(boolean isAuthenticated, Continuation continuation) {
        Object obj;
        switch (kind) {
            case 0:
                if (isAuthenticated) {
                    System.out.println("🔍 DEBUG MainActivity: Usuario autenticado desde welcome, navegando inteligentemente...");
                    // Reports "welcome" as the screen being left; with kind 0, this is the only
                    // navigation call a true emission makes.
                    obj = MainActivity.navigateAfterAuth(this.activity, this.authViewModel, this.uiPreferencesStore, this.navController, "welcome", continuation);
                    if (obj != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return Unit.INSTANCE;
                    }
                    return obj;
                }
                return Unit.INSTANCE;
            default:
                if (isAuthenticated) {
                    System.out.println("🔍 DEBUG MainActivity: Usuario autenticado desde login, navegando inteligentemente...");
                    // Same steps as the welcome branch, but reports "login" as the screen being
                    // left.
                    obj = MainActivity.navigateAfterAuth(this.activity, this.authViewModel, this.uiPreferencesStore, this.navController, "login", continuation);
                    if (obj != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return Unit.INSTANCE;
                    }
                    return obj;
                }
                return Unit.INSTANCE;
        }
    }
}
