/*
 * Loads the signed-in user's business profile into the view model's uiState. A single fetch is
 * made only when the repository is an AuthRepository2 and Firebase reports a current user. In that
 * case the profile fields are copied into uiState directly. In every other case, and after any
 * exception, it instead collects the repository's currentUser with a UserProfileCollector.
 */
package app.ui.settings

import android.net.Uri
import app.sync.AuthRepository2
import com.google.firebase.auth.FirebaseAuth
import com.elveno.app.domain.model.BusinessSocialMedia

class CompanyDataLoader(private val viewModel: BusinessProfileViewModel) {

    suspend fun load() {
        try {
            val repository = viewModel.authRepository
            if (repository !is AuthRepository2) {
                repository.currentUser.collect(UserProfileCollector(viewModel, 1))
                return
            }
            val firebaseUser = FirebaseAuth.getInstance().currentUser
            if (firebaseUser == null) {
                repository.currentUser.collect(UserProfileCollector(viewModel, 0))
                return
            }
            val userProfile = repository.fetchUser(firebaseUser)
            // Null text fields become empty strings, and a missing social media value becomes a
            // default BusinessSocialMedia, so these form fields always get non-null values.
            // isLoading is cleared in the same copy.
            val current = viewModel.uiState.value
            viewModel.uiState.value = current.copy(
                currentUser = userProfile,
                businessName = userProfile.businessName ?: "",
                selectedBusinessType = userProfile.businessType,
                businessAddress = userProfile.businessAddress ?: "",
                businessPhone = userProfile.businessPhone ?: "",
                businessEmail = userProfile.businessEmail ?: "",
                businessRut = userProfile.businessRut ?: "",
                businessSocialMedia = userProfile.businessSocialMedia ?: BusinessSocialMedia(),
                selectedLogoUri = userProfile.businessLogoUrl?.let { Uri.parse(it) },
                isLoading = false
            )
            println("✅ DEBUG EditCompanyViewModel: Datos completos cargados desde Firestore")
            println("✅ DEBUG EditCompanyViewModel: businessName = ${userProfile.businessName}")
            println("✅ DEBUG EditCompanyViewModel: businessType = ${userProfile.businessType}")
        } catch (e: Exception) {
            println("❌ DEBUG EditCompanyViewModel: Error cargando datos: ${e.message}")
            // Failures from fetchUser end up here and fall back to collecting. An exception thrown
            // by this collect itself propagates to the caller.
            viewModel.authRepository.currentUser.collect(UserProfileCollector(viewModel, 2))
        }
    }

}
