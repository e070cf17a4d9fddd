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
 * Collects authentication states. n selects the screen being left: 0 means welcome, and any other
 * value means login.
 */
public final class NavigationCollector implements FlowCollector {
    public final int n;
    public final AuthViewModel controller;
    public final NavHostController navController;
    public final MainActivity activity;
    public final UiPreferencesStore repository;

    public NavigationCollector(int i, NavHostController navHostController, MainActivity mainActivity, UiPreferencesStore repository, AuthViewModel controller) {
        this.n = i;
        this.activity = mainActivity;
        this.controller = controller;
        this.repository = repository;
        this.navController = navHostController;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (n) {
            case 0:
                // The flow must emit non-null Booleans. Anything else throws on the cast or the
                // unboxing.
                return navigateIfAuthenticated(((Boolean) value).booleanValue(), continuation);
            default:
                return navigateIfAuthenticated(((Boolean) value).booleanValue(), continuation);
        }
    }

    /**
     * A false state is ignored. For a true state, the screen name goes to MainActivity.d.
     * COROUTINE_SUSPENDED is returned unchanged so the caller suspends, and any other result
     * completes with Unit.
     */
    public final Object navigateIfAuthenticated(boolean isAuthenticated, Continuation continuation) {
        Object obj;
        switch (n) {
            case 0:
                if (isAuthenticated) {
                    System.out.println("🔍 DEBUG MainActivity: Usuario autenticado desde welcome, navegando inteligentemente...");
                    obj = MainActivity.navigateAfterAuth(this.activity, this.controller, this.repository, this.navController, "welcome", continuation);
                    if (obj != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return Unit.INSTANCE;
                    }
                    return obj;
                }
                return Unit.INSTANCE;
            default:
                if (isAuthenticated) {
                    System.out.println("🔍 DEBUG MainActivity: Usuario autenticado desde login, navegando inteligentemente...");
                    obj = MainActivity.navigateAfterAuth(this.activity, this.controller, this.repository, this.navController, "login", continuation);
                    if (obj != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return Unit.INSTANCE;
                    }
                    return obj;
                }
                return Unit.INSTANCE;
        }
    }
}
