/*
 * Routes each emitted value to one target chosen by kind: kind 0 forwards it to a ProducerScope,
 * kind 1 triggers a FlowRepository refresh, kinds 2 and 3 treat it as a list, and every other kind
 * treats it as a User. Lists go to the collections or templates state holders. Users are merged
 * into the ui state of the edit-profile, settings, setup, initial-setup or action-button targets.
 * The target must be of the type its kind expects, or the cast throws.
 */
package app.profile

import com.elveno.app.domain.model.User
import app.ui.settings.EditProfileViewModel
import app.ui.settings.SettingsActions
import app.ui.setup.InitialSetupViewModel
import app.ui.setup.ActionButtons
import app.ui.setup.SetupViewModel
import app.ui.collections.TemplatesViewModel
import app.ui.collections.CollectionsViewModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// kind selects which target receives the emitted values and how they are applied
class StateUpdateCollector(
    val target: Any,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * Kind 4 also applies a null user, keeping the old name, email and phone but clearing user and
     * isLoading; kinds 6, 7 and the rest ignore a null user.
     */
    suspend fun applyUser(user: User?) {
        when (kind) {
            4 -> {
                val vm = target as EditProfileViewModel
                val state = vm.uiState.value
                // Example: a user with a null phone keeps the state's current phone, while its
                // name and email replace the old ones.
                vm.uiState.value = state.copy(
                    user = user,
                    userName = user?.name ?: state.userName,
                    userEmail = user?.email ?: state.userEmail,
                    phone = user?.phone ?: state.phone,
                    isLoading = false
                )
            }
            5 -> (target as SettingsActions).userState.value = user
            6 -> user?.let { u ->
                val vm = target as SetupViewModel
                vm.uiState.update {
                    it.copy(email = u.email, isVerified = u.isEmailVerified)
                }
            }
            7 -> user?.let { u ->
                val vm = target as InitialSetupViewModel
                // Fields already filled in win over the user's: a blank userPhone with a null user
                // phone becomes the empty string, while a non-blank one is kept.
                vm.state.update { s ->
                    s.copy(
                        userName = s.userName.takeIf { !it.isNullOrBlank() } ?: u.name,
                        userPhone = s.userPhone.takeIf { !it.isNullOrBlank() } ?: u.phone ?: "",
                        businessName = s.businessName.takeIf { !it.isNullOrBlank() } ?: u.businessName ?: "",
                        businessRut = s.businessRut.takeIf { !it.isNullOrBlank() } ?: u.businessRut ?: "",
                        businessAddress = s.businessAddress.takeIf { !it.isNullOrBlank() } ?: u.businessAddress ?: "",
                        businessPhone = s.businessPhone.takeIf { !it.isNullOrBlank() } ?: u.businessPhone ?: "",
                        businessEmail = s.businessEmail.takeIf { !it.isNullOrBlank() } ?: u.businessEmail ?: ""
                    )
                }
            }
            else -> user?.let { u ->
                val holder = target as ActionButtons
                // Unlike kind 7, this overwrites every personal and business field, with null
                // optional text turned into the empty string.
                holder.uiState.update {
                    it.copy(
                        personalName = u.name,
                        personalPhone = u.phone ?: "",
                        personalPhotoUri = u.profilePhotoUrl,
                        businessName = u.businessName ?: "",
                        businessType = u.businessType,
                        businessRut = u.businessRut ?: "",
                        businessAddress = u.businessAddress ?: "",
                        businessPhone = u.businessPhone ?: "",
                        businessEmail = u.businessEmail ?: "",
                        businessLogoUri = u.businessLogoUrl
                    )
                }
                // Called after the update so validation sees the newly copied fields.
                holder.validate()
            }
        }
    }

    /**
     * Only kind 2 reaches the collections branch; every other kind, in practice 3, writes
     * templates and also ends loading.
     */
    fun applyList(list: List<Any?>) {
        when (kind) {
            2 -> (target as CollectionsViewModel).collections.value = list
            else -> {
                (target as TemplatesViewModel).also {
                    it.templates.value = list
                    it.loading.value = false
                }
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (target as ProducerScope<Any?>).send(value)
            1 -> (target as FlowRepository).run {
                // A current FinalFailure state blocks the refresh, so the emitted value itself is
                // never used here.
                if (state.current() !is FinalFailure) FlowRepository.refresh(this, true)
            }
            2, 3 -> applyList(value as List<Any?>)
            // The else branch also passes to applyUser, where any kind outside 4 to 7 updates
            // ActionButtons.
            4, 5, 6, 7 -> applyUser(value as User?)
            else -> applyUser(value as User?)
        }
    }
}
