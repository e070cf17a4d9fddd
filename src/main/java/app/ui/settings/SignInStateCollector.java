/*
 * Writes values emitted by a flow into ImageBackupViewModel's mutableUiState. Mode 0 sets the
 * connected flag from a Boolean, and any other mode sets the account and its email from a
 * GoogleSignInAccount. Each emit reads the current ImageBackupState, copies it with those fields
 * changed and sets it back, then returns Unit.INSTANCE without suspending.
 */
package app.ui.settings;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SignInStateCollector implements FlowCollector {
    // 0 collects the signed-in flag, anything else collects the signed-in account
    public final int mode;
    /**
     * View model whose state both branches rewrite.
     */
    public final ImageBackupViewModel owner;

    public SignInStateCollector(ImageBackupViewModel imageBackupViewModel, int mode) {
        this.mode = mode;
        this.owner = imageBackupViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (mode) {
            case 0:
                // Expects a non-null Boolean: unboxing null throws NullPointerException, and any
                // other type throws ClassCastException.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MutableStateFlow stateFlowImpl = this.owner.mutableUiState;
                // Keeps every value but the signed-in flag, and clears the error.
                ImageBackupState s = (ImageBackupState) stateFlowImpl.getValue();
                stateFlowImpl.setValue(s.copy(booleanValue, s.isConnecting(), s.isUploading(), s.isDeleting(), s.getCurrentAccount(), s.getUserEmail(), null, s.getLastUploadTime(), s.getTotalImagesBackedUp()));
                return Unit.INSTANCE;
            default:
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
                MutableStateFlow stateFlowImpl2 = this.owner.mutableUiState;
                // This branch updates the account and email rather than the flag.
                ImageBackupState s2 = (ImageBackupState) stateFlowImpl2.getValue();
                // A null account sets both the account and the email to null; unlike mode 0, this
                // branch keeps the current error.
                stateFlowImpl2.setValue(s2.copy(s2.isConnected(), s2.isConnecting(), s2.isUploading(), s2.isDeleting(), googleSignInAccount, googleSignInAccount != null ? googleSignInAccount.getEmail() : null, s2.getError(), s2.getLastUploadTime(), s2.getTotalImagesBackedUp()));
                return Unit.INSTANCE;
        }
    }
}
