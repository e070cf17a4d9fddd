/*
 * Runs a multi-step initial setup in which _currentStep moves from WELCOME to COMPLETE through
 * nextStep, while the setters fill one shared InitialSetupUiState that the setup composables read.
 * Two loading tasks start as soon as the view model is created. completeSetup is the final call:
 * it uploads the photo and logo, saves the profile, stores new customers and then marks the state
 * as completed, or records an error message and stops.
 */
package app.ui.setup

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.data.service.ImageService
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.CustomerRepository
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

class InitialSetupViewModel(
    val uiPreferencesStore: UiPreferencesStore,
    val authRepository: AuthRepository,
    val customerRepository: CustomerRepository,
    val imageService: ImageService,
) : ViewModel() {
    /**
     * Starts with every text field empty, every nullable field null, no customers and all flags
     * false, and each change replaces the state through copy.
     */
    val _uiState = MutableStateFlow(
        InitialSetupUiState(
            "", "", null, "", "", "", "", "", null, null,
            emptyList(), false, false, null, false
        )
    )
    /**
     * uiState and mutableState return the same MutableStateFlow as _uiState, so a write through
     * any of them reaches every collector.
     */
    val uiState = _uiState
    val mutableState get() = _uiState

    val _currentStep = MutableStateFlow(SetupStatus.WELCOME)
    val currentStep: StateFlow<SetupStatus> = _currentStep.asStateFlow()
    val mutableStep get() = _currentStep

    // Flujo de usuario actual (su id)
    val currentUser = authRepository.getCurrentUser().map { it?.id }.distinctUntilChanged()
        .stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )

    /**
     * Each task runs as its own coroutine in viewModelScope and receives this view model, so the
     * tasks run concurrently and are cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch(block = LoadSavedSetupTask(this))
        viewModelScope.launch(block = LoadCustomersTask(this))
    }

    // Se admiten como máximo 3 clientes, sin repetidos
    fun addCustomer(customer: Customer) {
        // Works on a copy of the list, and contains uses equals, so a duplicate is ignored; for
        // example, adding a fourth customer leaves the list at three with no signal.
        val customers = _uiState.value.customers.toMutableList()
        if (customers.size < 3 && !customers.contains(customer)) {
            customers.add(customer)
            _uiState.value = _uiState.value.copy(customers = customers)
        }
    }

    /**
     * The list minus operator removes only the first element equal to customer and leaves the list
     * unchanged when nothing matches.
     */
    fun removeCustomer(customer: Customer) = _uiState.update { it.copy(customers = it.customers - customer) }

    fun nextStep() {
        // Each call moves one step forward, for example COMPANY to CUSTOMERS, and COMPLETE maps to
        // itself; because when is an expression here, every new SetupStatus value needs a
        // successor.
        _currentStep.value = when (_currentStep.value) {
            SetupStatus.WELCOME -> SetupStatus.CATEGORIES
            SetupStatus.CATEGORIES -> SetupStatus.PROFILE
            SetupStatus.PROFILE -> SetupStatus.COMPANY
            SetupStatus.COMPANY -> SetupStatus.CUSTOMERS
            SetupStatus.CUSTOMERS -> SetupStatus.COMPLETE
            SetupStatus.COMPLETE -> SetupStatus.COMPLETE
        }
    }

    fun setBusinessName(value: String) = _uiState.update { it.copy(businessName = value) }
    fun setBusinessRut(value: String) = _uiState.update { it.copy(businessRut = value) }
    fun updateBusinessAddress(value: String) = _uiState.update { it.copy(businessAddress = value) }
    fun updateBusinessPhone(value: String) = _uiState.update { it.copy(businessPhone = value) }
    fun updateBusinessEmail(value: String) = _uiState.update { it.copy(businessEmail = value) }
    fun updateUserName(value: String) = _uiState.update { it.copy(userName = value) }
    fun updateUserPhone(value: String) = _uiState.update { it.copy(userPhone = value) }

    fun advanceStep() = nextStep()

    // Guarda perfil, empresa (con foto y logo subidos) y clientes nuevos; luego marca la configuración como hecha
    fun completeSetup(context: Context) {
        // Sets the loading flag and clears any earlier error before launching, so the button shows
        // its indicator at once and a retry starts clean.
        _uiState.update { it.copy(isLoading = true, hasError = false, errorMessage = null) }
        viewModelScope.launch {
            try {
                // Takes only the first emitted user, and a null user throws into the catch below.
                val user = authRepository.getCurrentUser().first() ?: throw IllegalStateException("No hay sesión iniciada")
                val photoUrl = UploadProfilePhoto(this@InitialSetupViewModel, context, user.id)
                val logoUrl = UploadBusinessLogo(this@InitialSetupViewModel, context, user.id)
                // The state is read after both uploads, so edits made during the uploads are
                // saved.
                val s = _uiState.value
                // Blank fields become null, except the name, which keeps the current one; a null
                // upload result keeps the existing URL, and getOrThrow turns a failed update into
                // an exception.
                authRepository.updateProfile(
                    user.copy(
                        name = s.userName.ifBlank { user.name }, phone = s.userPhone.ifBlank { null },
                        businessName = s.businessName.ifBlank { null }, businessRut = s.businessRut.ifBlank { null },
                        businessAddress = s.businessAddress.ifBlank { null }, businessPhone = s.businessPhone.ifBlank { null },
                        businessEmail = s.businessEmail.ifBlank { null }, businessType = s.businessType ?: user.businessType,
                        profilePhotoUrl = photoUrl ?: user.profilePhotoUrl, businessLogoUrl = logoUrl ?: user.businessLogoUrl
                    )
                ).getOrThrow()
                // Customers with a blank id count as new, and each one gets a random UUID and the
                // signed-in user's id.
                s.customers.filter { it.id.isBlank() }.forEach {
                    customerRepository.addCustomer(it.copy(id = UUID.randomUUID().toString(), userId = user.id))
                }
                uiPreferencesStore.loadForUser(user.id)
                // These flags are set only after every save above succeeds, so a failure leaves
                // the step unchanged.
                _currentStep.value = SetupStatus.COMPLETE
                _uiState.update { it.copy(isLoading = false, isSetupCompleted = true) }
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, hasError = true, errorMessage = "Error al guardar la configuración: ${e.message}") }
            }
        }
    }

    /**
     * Returns the cloud URL, or null when parsing, local saving or uploading fails.
     */
    suspend fun uploadImage(context: Context, imageUri: String, fileName: String, folder: String): String? {
        return try {
            val uri = Uri.parse(imageUri)
            val timestamp = System.currentTimeMillis()
            // For example, fileName "logo" with timestamp 123 gives "logo_123.jpg".
            val finalFileName = "${fileName}_$timestamp.jpg"
            
            // Primero guarda la imagen localmente
            val localResult = imageService.saveImageLocally(
                context = context,
                imageUri = uri,
                fileName = finalFileName
            )
            
            // The upload runs only after a successful local save and uses the saved file; an
            // upload failure returns null without logging.
            localResult.fold(
                onSuccess = { file ->
                    // Luego sube a la nube
                    val uploadResult = imageService.uploadImageToCloud(file, folder)
                    uploadResult.fold(
                        onSuccess = { url ->
                            url
                        },
                        onFailure = {
                            null
                        }
                    )
                },
                onFailure = {
                    println("\u274c DEBUG InitialSetupViewModel: Error guardando $fileName localmente")
                    null
                }
            )
        } catch (e: Exception) {
            println("\u274c DEBUG InitialSetupViewModel: Error subiendo $fileName: ${e.message}")
            null
        }
    }

}
