package app.ui.settings;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Copies sign-in flow values into the owning view model's UI state. One class serves two flows,
 * chosen by mode.
 */
public final class SignInStateCollector implements FlowCollector {
    // 0 collects the signed-in flag, anything else collects the signed-in account
    public final int mode;
    public final ImageBackupViewModel owner;

    public SignInStateCollector(ImageBackupViewModel imageBackupViewModel, int mode) {
        this.mode = mode;
        this.owner = imageBackupViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (mode) {
            case 0:
                // The incoming value must be a Boolean; any other type or null throws here.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MutableStateFlow stateFlowImpl = this.owner.mutableUiState;
                // The final argument is a bit mask telling copyWith which of the passed values to
                // ignore and keep from the current state; 446 keeps all but the signed-in flag.
                stateFlowImpl.setValue(ImageBackupState.copyWith((ImageBackupState) stateFlowImpl.getValue(), booleanValue, false, null, null, null, 446));
                return Unit.INSTANCE;
            default:
                // A null account is allowed and clears both the account and the email in state.
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
                MutableStateFlow stateFlowImpl2 = this.owner.mutableUiState;
                // Mask 463 differs from 446, so this branch updates the account and email rather
                // than the flag.
                stateFlowImpl2.setValue(ImageBackupState.copyWith((ImageBackupState) stateFlowImpl2.getValue(), false, false, googleSignInAccount, googleSignInAccount != null ? googleSignInAccount.getEmail() : null, null, 463));
                return Unit.INSTANCE;
        }
    }
}
