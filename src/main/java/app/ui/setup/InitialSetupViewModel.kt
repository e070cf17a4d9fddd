package app.ui.setup

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.DistinctResponsesFlow
import com.elveno.app.data.service.ImageService
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.CustomerRepository
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class InitialSetupViewModel(
    val uiPreferencesStore: UiPreferencesStore,
    val authRepository: AuthRepository,
    val customerRepository: CustomerRepository,
    val imageService: ImageService,
) : ViewModel() {
    val _uiState = MutableStateFlow(
        InitialSetupUiState(
            "", "", null, "", "", "", "", "", null, null,
            emptyList(), false, false, null, false
        )
    )
    val uiState: StateFlow<InitialSetupUiState> = _uiState.asStateFlow()

    /**
     * The wizard always starts at WELCOME, and only nextStep moves it forward.
     */
    val _currentStep = MutableStateFlow(SetupStatus.WELCOME)
    val currentStep: StateFlow<SetupStatus> = _currentStep.asStateFlow()

    // Flujo de usuario actual
    val currentUser = DistinctResponsesFlow(authRepository.getCurrentUser(), 13)
        .stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )

    init {
        // Both tasks run concurrently in viewModelScope, so nothing orders their state updates
        // relative to each other.
        viewModelScope.launch(block = LoadSavedSetupTask(this))
        viewModelScope.launch(block = LoadCustomersTask(this))
    }

    // Se admiten como máximo 3 clientes, sin repetidos
    fun addCustomer(customer: SetupCustomer) {
        // The list is compared with equals, so a duplicate or a fourth customer is dropped
        // silently and no new state is emitted.
        val customers = _uiState.value.selectedCustomers.toMutableList()
        if (customers.size < 3 && !customers.contains(customer)) {
            customers.add(customer)
            _uiState.value = _uiState.value.copy(selectedCustomers = customers)
        }
    }

    fun nextStep() {
        // COMPLETE maps to itself, so extra calls at the end do nothing.
        _currentStep.value = when (_currentStep.value) {
            SetupStatus.WELCOME -> SetupStatus.CATEGORIES
            SetupStatus.CATEGORIES -> SetupStatus.PROFILE
            SetupStatus.PROFILE -> SetupStatus.COMPANY
            SetupStatus.COMPANY -> SetupStatus.CUSTOMERS
            SetupStatus.CUSTOMERS -> SetupStatus.COMPLETE
            SetupStatus.COMPLETE -> SetupStatus.COMPLETE
        }
    }

    /**
     * Returns the cloud URL, or null on any failure. Only local-save failures and thrown
     * exceptions are logged; a failed upload returns null without logging.
     */
    suspend fun uploadImage(context: Context, imageUri: String, fileName: String, folder: String): String? {
        return try {
            val uri = Uri.parse(imageUri)
            val timestamp = System.currentTimeMillis()
            // The millisecond timestamp keeps repeated uploads of the same fileName apart. For
            // example, "logo" becomes "logo_1700000000000.jpg". The .jpg extension is added
            // whatever the source format.
            val finalFileName = "${fileName}_$timestamp.jpg"
            
            // Primero guarda la imagen localmente
            val localResult = imageService.saveImageLocally(
                context = context,
                imageUri = uri,
                fileName = finalFileName
            )
            
            // The upload happens only after the local copy succeeds, and it uses that saved file
            // rather than the original Uri.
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
