/*
 * Maps a User emitted by a flow onto BusinessProfileViewModel's EditCompanyUiState. emit casts
 * each value to User and passes it to applyUser. applyUser reads the current state once, defaults
 * each missing profile text to an empty string and a missing social-media object to a new
 * BusinessSocialMedia, parses the logo URL into a Uri, and sets one copied state. The three mode
 * branches do the same work, so the mode never changes the result. A null user is accepted and
 * yields a state with a null user, empty texts, a null type and no logo.
 */
package app.ui.settings;

import android.net.Uri;

import com.elveno.app.domain.model.BusinessSocialMedia;
import com.elveno.app.domain.model.BusinessType;
import com.elveno.app.domain.model.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UserProfileCollector implements FlowCollector {
    // Identifies which user flow this collector was created for; all variants apply the user the same way
    public final int mode;
    /**
     * View model whose uiState every branch of applyUser reads and replaces.
     */
    public final BusinessProfileViewModel owner;

    public UserProfileCollector(BusinessProfileViewModel businessProfileViewModel, int mode) {
        this.mode = mode;
        this.owner = businessProfileViewModel;
    }

    /**
     * Returns Unit.INSTANCE right after the single setValue, so it completes without suspending
     * even though it takes a Continuation.
     */
    public final Object applyUser(User user, Continuation<? super Unit> continuation) {
        int i = this.mode;
        // Stays null unless the user has a logo URL, so applying a user without one also clears
        // any logo already held in the state.
        Uri uri = null;
        BusinessProfileViewModel businessProfileViewModel = this.owner;
        // All three branches are copies of each other; a change made to one must be made to the
        // other two, or the result will start to depend on mode.
        switch (i) {
            case 0: {
                MutableStateFlow stateFlowImpl = businessProfileViewModel.uiState;
                EditCompanyUiState editCompanyUiState = (EditCompanyUiState) stateFlowImpl.getValue();
                String businessName;
                // The short-circuit keeps getBusinessName from running on a null user; a user
                // whose name is null also gets the empty string, so the name in state is never
                // null.
                if (user == null || (businessName = user.getBusinessName()) == null) {
                    businessName = "";
                }
                // Business type is the one profile value left null rather than defaulted, so code
                // reading the state must handle a null BusinessType.
                BusinessType businessType = user != null ? user.getBusinessType() : null;
                String businessAddress;
                // Address, phone, email and businessRut follow the same null-to-empty rule as the
                // name.
                if (user == null || (businessAddress = user.getBusinessAddress()) == null) {
                    businessAddress = "";
                }
                String businessPhone;
                if (user == null || (businessPhone = user.getBusinessPhone()) == null) {
                    businessPhone = "";
                }
                String businessEmail;
                if (user == null || (businessEmail = user.getBusinessEmail()) == null) {
                    businessEmail = "";
                }
                String businessRut;
                if (user == null || (businessRut = user.getBusinessRut()) == null) {
                    businessRut = "";
                }
                BusinessSocialMedia businessSocialMedia;
                // A new BusinessSocialMedia is created on each call that lacks one, so the state's
                // social media is never null after this branch.
                if (user == null || (businessSocialMedia = user.getBusinessSocialMedia()) == null) {
                    businessSocialMedia = new BusinessSocialMedia();
                }
                if (user != null) {
                    String businessLogoUrl = user.getBusinessLogoUrl();
                    if (businessLogoUrl != null) {
                        // Uri.parse builds the Uri without checking the string's form, so a
                        // malformed URL still ends up in the state as a Uri.
                        uri = Uri.parse(businessLogoUrl);
                    }
                }
                // The user, the profile fields and the logo are overwritten and loading ends; the
                // other fields keep the current state.
                stateFlowImpl.setValue(editCompanyUiState.copy(user, businessName, businessType, businessAddress, businessPhone, businessEmail, businessRut, businessSocialMedia, uri, editCompanyUiState.getCameraUri(), false, editCompanyUiState.isSaved(), editCompanyUiState.getHasChanges(), editCompanyUiState.getShouldShowLogoPicker(), editCompanyUiState.isBusinessTypeDropdownExpanded(), editCompanyUiState.getBusinessNameError(), editCompanyUiState.getBusinessPhoneError(), editCompanyUiState.getBusinessEmailError(), editCompanyUiState.getBusinessRutError(), editCompanyUiState.getErrorMessage()));
                return Unit.INSTANCE;
            }
            // Same steps as case 0 with renamed locals; the comments there apply here.
            case 1: {
                MutableStateFlow stateFlowImpl2 = businessProfileViewModel.uiState;
                EditCompanyUiState editCompanyUiState2 = (EditCompanyUiState) stateFlowImpl2.getValue();
                String businessName2;
                if (user == null || (businessName2 = user.getBusinessName()) == null) {
                    businessName2 = "";
                }
                BusinessType businessType2 = user != null ? user.getBusinessType() : null;
                String businessAddress2;
                if (user == null || (businessAddress2 = user.getBusinessAddress()) == null) {
                    businessAddress2 = "";
                }
                String businessPhone2;
                if (user == null || (businessPhone2 = user.getBusinessPhone()) == null) {
                    businessPhone2 = "";
                }
                String businessEmail2;
                if (user == null || (businessEmail2 = user.getBusinessEmail()) == null) {
                    businessEmail2 = "";
                }
                String businessRut2;
                if (user == null || (businessRut2 = user.getBusinessRut()) == null) {
                    businessRut2 = "";
                }
                BusinessSocialMedia businessSocialMedia2;
                if (user == null || (businessSocialMedia2 = user.getBusinessSocialMedia()) == null) {
                    businessSocialMedia2 = new BusinessSocialMedia();
                }
                if (user != null) {
                    String businessLogoUrl2 = user.getBusinessLogoUrl();
                    if (businessLogoUrl2 != null) {
                        uri = Uri.parse(businessLogoUrl2);
                    }
                }
                // The argument order must stay in step with EditCompanyUiState.copy; swapping two
                // String arguments would still compile but put values in the wrong fields.
                stateFlowImpl2.setValue(editCompanyUiState2.copy(user, businessName2, businessType2, businessAddress2, businessPhone2, businessEmail2, businessRut2, businessSocialMedia2, uri, editCompanyUiState2.getCameraUri(), false, editCompanyUiState2.isSaved(), editCompanyUiState2.getHasChanges(), editCompanyUiState2.getShouldShowLogoPicker(), editCompanyUiState2.isBusinessTypeDropdownExpanded(), editCompanyUiState2.getBusinessNameError(), editCompanyUiState2.getBusinessPhoneError(), editCompanyUiState2.getBusinessEmailError(), editCompanyUiState2.getBusinessRutError(), editCompanyUiState2.getErrorMessage()));
                return Unit.INSTANCE;
            }
            // Any mode other than 0 and 1 lands here and runs the same steps once more.
            default: {
                MutableStateFlow stateFlowImpl3 = businessProfileViewModel.uiState;
                EditCompanyUiState editCompanyUiState3 = (EditCompanyUiState) stateFlowImpl3.getValue();
                String businessName3;
                if (user == null || (businessName3 = user.getBusinessName()) == null) {
                    businessName3 = "";
                }
                BusinessType businessType3 = user != null ? user.getBusinessType() : null;
                String businessAddress3;
                if (user == null || (businessAddress3 = user.getBusinessAddress()) == null) {
                    businessAddress3 = "";
                }
                String businessPhone3;
                if (user == null || (businessPhone3 = user.getBusinessPhone()) == null) {
                    businessPhone3 = "";
                }
                String businessEmail3;
                if (user == null || (businessEmail3 = user.getBusinessEmail()) == null) {
                    businessEmail3 = "";
                }
                String businessRut3;
                if (user == null || (businessRut3 = user.getBusinessRut()) == null) {
                    businessRut3 = "";
                }
                BusinessSocialMedia businessSocialMedia3;
                if (user == null || (businessSocialMedia3 = user.getBusinessSocialMedia()) == null) {
                    businessSocialMedia3 = new BusinessSocialMedia();
                }
                if (user != null) {
                    String businessLogoUrl3 = user.getBusinessLogoUrl();
                    if (businessLogoUrl3 != null) {
                        uri = Uri.parse(businessLogoUrl3);
                    }
                }
                stateFlowImpl3.setValue(editCompanyUiState3.copy(user, businessName3, businessType3, businessAddress3, businessPhone3, businessEmail3, businessRut3, businessSocialMedia3, uri, editCompanyUiState3.getCameraUri(), false, editCompanyUiState3.isSaved(), editCompanyUiState3.getHasChanges(), editCompanyUiState3.getShouldShowLogoPicker(), editCompanyUiState3.isBusinessTypeDropdownExpanded(), editCompanyUiState3.getBusinessNameError(), editCompanyUiState3.getBusinessPhoneError(), editCompanyUiState3.getBusinessEmailError(), editCompanyUiState3.getBusinessRutError(), editCompanyUiState3.getErrorMessage()));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * A null value passes the cast and reaches applyUser as a null user; a value of any other type
     * throws ClassCastException before the state is touched.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Every mode calls applyUser with the same arguments, and applyUser switches on mode again
        // itself.
        switch (this.mode) {
            case 0:
                return applyUser((User) obj, continuation);
            case 1:
                return applyUser((User) obj, continuation);
            default:
                return applyUser((User) obj, continuation);
        }
    }
}
