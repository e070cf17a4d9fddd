package app.ui.setup

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.ProductImage
import app.ui.components.UnifiedCard
import app.ui.theme.Dimens
import com.elveno.app.domain.model.Customer
import ui.setup.components.ContactSelectorDialog

/**
 * Asistente de configuración inicial: bienvenida, categorías, perfil, empresa, clientes y cierre.
 * Guardada la configuración, marca el asistente como hecho y sigue con onSetupComplete.
 */
@Composable
fun InitialSetupScreen(
    onSetupComplete: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: InitialSetupViewModel = hiltViewModel(),
    categoryViewModel: InitialSetupViewModel2 = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    val step = viewModel.currentStep.collectAsState()
    LaunchedEffect(uiState.value.isSetupCompleted) {
        if (uiState.value.isSetupCompleted) StepCompleteCallback(categoryViewModel, onSetupComplete, 1)()
    }
    Column(
        modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing)
    ) {
        LinearProgressIndicator({ (step.value.ordinal + 1f) / SetupStatus.entries.size }, Modifier.fillMaxWidth())
        when (step.value) {
            SetupStatus.WELCOME -> {
                StepTitle("¡Bienvenido!", "Configuremos tu negocio en unos pocos pasos")
                UnifiedCard(Modifier.fillMaxWidth()) { with(SetupIntroContent) { Content() } }
                Button(ButtonClickAction(0, viewModel), Modifier.fillMaxWidth()) { with(ContinueButtonContent2) { Content() } }
            }
            SetupStatus.CATEGORIES -> CategoriesStep(viewModel, categoryViewModel)
            SetupStatus.PROFILE -> {
                val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                    uri?.let { SetupFieldHandler(viewModel, 9)(it.toString()) }
                }
                StepTitle("Tu perfil", "Cuéntanos quién eres")
                UnifiedCard(Modifier.fillMaxWidth()) { ProfilePhotoSection({ picker.launch("image/*") }, uiState) }
                UnifiedCard(Modifier.fillMaxWidth()) { PersonalInfoSection(uiState, viewModel) }
                Button(ButtonClickAction(1, viewModel), Modifier.fillMaxWidth()) { with(ContinueButtonContent) { Content() } }
            }
            SetupStatus.COMPANY -> {
                val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                    uri?.let { SetupFieldHandler(viewModel, 5)(it.toString()) }
                }
                StepTitle("Tu empresa", "Datos de tu negocio")
                UnifiedCard(Modifier.fillMaxWidth()) { CompanyInfoCardContent(uiState, viewModel) }
                UnifiedCard(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        Text("Logo del negocio (opcional)", fontWeight = FontWeight.Bold)
                        uiState.value.businessLogoUri?.let {
                            ProductImage(Modifier.size(96.dp).clip(RoundedCornerShape(12.dp)), it, "Logo del negocio")
                        }
                        OutlinedButton({ picker.launch("image/*") }) { with(SelectLogoButtonContent) { Content() } }
                    }
                }
                UnifiedCard(Modifier.fillMaxWidth()) { CompanyContactSection(uiState, viewModel) }
                Button(ButtonClickAction(2, viewModel), Modifier.fillMaxWidth()) { with(ContinueButtonContent) { Content() } }
            }
            SetupStatus.CUSTOMERS -> CustomersStep(viewModel, uiState)
            SetupStatus.COMPLETE -> {
                UnifiedCard(Modifier.fillMaxWidth().height(120.dp)) { with(CelebrationCardContent) { Content() } }
                StepTitle("¡Todo listo!", "Tu negocio quedó configurado")
                UnifiedCard(Modifier.fillMaxWidth()) { with(NextStepsCardContent) { Content() } }
                val context = LocalContext.current
                Button({ viewModel.completeSetup(context) }, Modifier.fillMaxWidth(), enabled = !uiState.value.isLoading, content = completeStepButtonLambda(uiState))
            }
        }
        if (uiState.value.hasError) UnifiedCard(Modifier.fillMaxWidth(), content = errorTextLambda(uiState.value.errorMessage ?: ""))
    }
}

@Composable
private fun StepTitle(title: String, subtitle: String) {
    Column {
        Text(title, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

// Al menos 5 categorías; guardadas, ShowPromptEffect pasa al paso siguiente
@Composable
private fun ColumnScope.CategoriesStep(viewModel: InitialSetupViewModel, categoryViewModel: InitialSetupViewModel2) {
    val state = categoryViewModel.uiState.collectAsState()
    val previews = categoryViewModel.categoryPreviews.collectAsState()
    LaunchedEffect(state.value.isCompleted) { ShowPromptEffect(viewModel, state)(this) }
    StepTitle("Categorías de productos", "Escribe al menos 5 categorías, una por línea o separadas por comas")
    OutlinedTextField(
        state.value.categoriesInput, categoryViewModel::updateCategoriesInput, Modifier.fillMaxWidth(),
        label = { Text("Categorías") }, minLines = 4
    )
    if (previews.value.isNotEmpty()) UnifiedCard(Modifier.fillMaxWidth()) { with(CategoryPreviewContent(previews)) { Content() } }
    if (state.value.hasError) Text(state.value.errorMessage, color = MaterialTheme.colorScheme.error)
    Button(StepCompleteCallback(categoryViewModel, {}, 0), Modifier.fillMaxWidth(), enabled = !state.value.isLoading) { ContinueButtonContent3() }
}

// Hasta 3 clientes: desde los contactos del teléfono o escritos a mano
@Composable
private fun ColumnScope.CustomersStep(viewModel: InitialSetupViewModel, uiState: State<InitialSetupUiState>) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val contactsGranted = remember { mutableStateOf(false) }
    val progress = remember { mutableStateOf(0f) }
    val scanning = remember { mutableStateOf(false) }
    val contacts = remember { mutableStateOf(emptyList<Contact>()) }
    val showSelector = remember { mutableStateOf(false) }
    val showManual = remember { mutableStateOf(false) }
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultHandler(scope, contactsGranted, progress, scanning, context, contacts, showSelector)
    )
    val closeSelector = { showSelector.value = false; scanning.value = false; progress.value = 0f }
    StepTitle("Clientes iniciales", "Agrega hasta 3 clientes (opcional)")
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton({ permissionLauncher.launch(Manifest.permission.READ_CONTACTS) }, Modifier.weight(1f), content = ImportContactsContent.label)
        OutlinedButton({ showManual.value = true }, Modifier.weight(1f), content = AddManualContent.label)
    }
    if (scanning.value) LinearProgressIndicator({ progress.value }, Modifier.fillMaxWidth())
    uiState.value.customers.forEach { customer ->
        UnifiedCard(Modifier.fillMaxWidth()) {
            with(CustomerItemContent({ viewModel.removeCustomer(customer) }, CustomerData(customer.name, customer.phone ?: customer.email))) { Content() }
        }
    }
    Button(ButtonClickAction(3, viewModel), Modifier.fillMaxWidth()) { with(ContinueButtonContent) { Content() } }
    if (showSelector.value) {
        ContactSelectorDialog(contacts.value, maxSelected = 3 - uiState.value.customers.size, onDismiss = closeSelector, onConfirm = { selected ->
            selected.forEach { viewModel.addCustomer(Customer(name = it.name, phone = it.phone, email = it.email)) }
            closeSelector()
        })
    }
    if (showManual.value) ManualCustomerDialog(viewModel, showManual)
}

@Composable
private fun ManualCustomerDialog(viewModel: InitialSetupViewModel, visible: MutableState<Boolean>) {
    val name = remember { mutableStateOf("") }
    val rut = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = { visible.value = false },
        title = { Text("Agregar cliente") },
        text = { CustomerFieldsContent(name, rut, phone) },
        confirmButton = {
            TextButton({
                if (name.value.isNotBlank()) {
                    viewModel.addCustomer(Customer(name = name.value, taxId = rut.value.ifBlank { null }, phone = phone.value.ifBlank { null }))
                    visible.value = false
                }
            }) { Text("Agregar") }
        },
        dismissButton = { TextButton({ visible.value = false }) { Text("Cancelar") } }
    )
}
