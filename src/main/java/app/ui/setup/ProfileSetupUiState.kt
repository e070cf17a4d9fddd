package app.ui.setup

import com.elveno.app.domain.model.BusinessType

/**
 * Estado UI para la pantalla de configuración de perfil.
 */
data class ProfileSetupUiState(
    // Campos personales
    val personalName: String,
    val personalPhone: String,
    val personalPhotoUri: String?,
    
    // Campos de negocio
    val businessName: String,
    val businessType: BusinessType?,
    val businessRut: String,
    val businessAddress: String,
    val businessPhone: String,
    val businessEmail: String,
    val businessLogoUri: String?,
    
    // Estados de validación
    val personalNameError: String,
    val personalPhoneError: String,
    val businessNameError: String,
    
    // Estados generales
    val isSaving: Boolean,
    
    // Control de avance
    val isValid: Boolean
)
