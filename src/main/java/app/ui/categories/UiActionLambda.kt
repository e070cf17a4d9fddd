/*
 * Bundles many Compose click and confirm handlers into one callable object. Each constructor
 * stores its arguments in five untyped slots plus an integer kind. invoke() switches on kind,
 * casts the slots back to the types that branch expects, and runs it. The branches cover form
 * submission, notification and camera permission requests, offset-based dismissal, invoice
 * settings, the sale-submit and scale-save jobs, draft restoring and contact saving. Casts happen
 * only at invoke time, so a slot filled with the wrong type fails then, not at construction.
 * Generic casts such as MutableState<String> are unchecked and fail only when the value is read.
 */
package app.ui.categories

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ui.dashboard.DelayedInvokeEffect
import app.ui.inventory.ImageUriProvider
import app.ui.invoices.BusinessInfo
import app.ui.invoices.InvoiceSettingsStore
import app.ui.invoices.InvoiceSettingsViewModel
import flowfilter.UiPreferencesStore
import app.navigation.SaleSubmitCoroutine
import app.ui.sales.DraftStore
import app.ui.settings.ScaleSaveJob
import app.ui.setup.Contact
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.InvoiceTemplateType
import com.elveno.app.domain.model.SaleItem
import com.elveno.app.domain.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

// Shared click/confirm action; [kind] selects which behavior runs on invoke.
@Suppress("UNCHECKED_CAST")
class UiActionLambda : () -> Unit {
    /**
     * Selects the branch in invoke(). Kinds 1, 5, 6 and 8 are fixed by their own constructors,
     * while the two generic constructors accept any value. Every kind not matched in the when, 8
     * included, runs the contact-saving branch.
     */
    private val kind: Int
    private val target: Any?
    private val second: Any?
    private val third: Any?
    private val extra: Any?
    private val state: MutableState<*>

    constructor(
        context: Context,
        onGranted: () -> Unit,
        permissionLauncher: ActivityResultLauncher<String>,
        showRationale: MutableState<Boolean>,
    ) {
        kind = 1
        target = context
        // The permission string is fixed, so this form only ever checks and requests notification
        // permission.
        second = "android.permission.POST_NOTIFICATIONS"
        third = onGranted
        extra = permissionLauncher
        state = showRationale
    }

    constructor(
        draftStore: DraftStore,
        saleItems: MutableState<List<SaleItem>>,
        customers: State<List<Customer>>,
        selectedCustomer: MutableState<Customer?>,
        showDraftDialog: MutableState<Boolean>,
    ) {
        kind = 6
        target = draftStore
        state = saleItems
        extra = customers
        second = selectedCustomer
        third = showDraftDialog
    }

    /**
     * Generic form whose second and third arguments must be MutableState. The types the other
     * slots need depend on the branch that kind selects.
     */
    constructor(
        target: Any?,
        state: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
        extra: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.target = target
        this.state = state
        this.second = second
        this.third = third
        this.extra = extra
    }

    /**
     * Fills the same slots as the previous constructor but in another argument order, with third
     * and extra untyped. The parameter types decide which overload a call resolves to.
     */
    constructor(
        target: Any?,
        third: Any?,
        extra: Any?,
        state: MutableState<*>,
        second: MutableState<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.target = target
        this.third = third
        this.extra = extra
        this.state = state
        this.second = second
    }

    constructor(
        onSave: (Contact) -> Unit,
        onDismiss: () -> Unit,
        name: MutableState<String>,
        phone: MutableState<String>,
        email: MutableState<String>,
    ) {
        kind = 8
        target = onSave
        extra = onDismiss
        state = name
        second = phone
        third = email
    }

    constructor(
        scope: CoroutineScope,
        showDialog: MutableState<Boolean>,
        viewModel: UiPreferencesStore,
        snackbarHostState: SnackbarHostState,
        pendingState: MutableState<*>,
    ) {
        kind = 5
        target = scope
        state = showDialog
        third = viewModel
        extra = snackbarHostState
        second = pendingState
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                // All three required fields must be non-blank, or nothing happens. Values are
                // trimmed before submission, e.g. "  Ana " is passed as "Ana", and a blank fourth
                // field is passed as null.
                val first = state as MutableState<String>
                val secondField = second as MutableState<String>
                val thirdField = third as MutableState<String>
                if (first.value.isNotBlank() && secondField.value.isNotBlank() && thirdField.value.isNotBlank()) {
                    val onSubmit = target as (String, String, String, String?) -> Unit
                    val optional = (extra as MutableState<String>).value.trim()
                    onSubmit(
                        first.value.trim(),
                        secondField.value.trim(),
                        thirdField.value.trim(),
                        if (optional.isNotBlank()) optional else null,
                    )
                }
            }
            1 -> {
                val context = target as Context
                val permission = second as String
                // If permission is granted, onGranted runs directly. Otherwise the rationale flag
                // is set when the system asks for a rationale, else the request is launched. The
                // Activity cast throws ClassCastException for a non-Activity context, but only
                // when permission is not yet granted.
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                    (third as () -> Unit)()
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, permission)) {
                    (state as MutableState<Boolean>).value = true
                } else {
                    (extra as ActivityResultLauncher<String>).launch(permission)
                }
            }
            2 -> {
                (state as MutableState<Boolean>).value = false
                val offset = second as MutableState<Float>
                if (abs(offset.value) > 100f) {
                    (third as MutableState<Boolean>).value = true
                    val scope = target as CoroutineScope
                    val onFinished = extra as () -> Unit
                    scope.launch { DelayedInvokeEffect(onFinished) }
                } else {
                    offset.value = 0f
                }
            }
            3 -> {
                val context = target as Context
                val cameraGranted = ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.CAMERA"
                ) == PackageManager.PERMISSION_GRANTED
                // The storage permission name depends on API level: READ_MEDIA_IMAGES from 33,
                // READ_EXTERNAL_STORAGE below.
                val sdk = Build.VERSION.SDK_INT
                val storagePermission = if (sdk >= 33) {
                    "android.permission.READ_MEDIA_IMAGES"
                } else {
                    "android.permission.READ_EXTERNAL_STORAGE"
                }
                // Below API 29 the storage permission is required as well
                val storageGranted = !(sdk < 29 &&
                    ContextCompat.checkSelfPermission(context, storagePermission) != PackageManager.PERMISSION_GRANTED)
                // When both checks pass, the new URI is stored in state before the capture
                // launcher starts, so the caller still holds it after this call returns.
                if (cameraGranted && storageGranted) {
                    val uri = ImageUriProvider.createImageUri(context)
                    (state as MutableState<Uri?>).value = uri
                    (third as ActivityResultLauncher<Uri>).launch(uri)
                } else {
                    (second as MutableState<Boolean>).value = true
                    // Camera is always requested, and storage is added below 29 and from 33, so on
                    // 29 to 32 only camera is requested. From 33 storage is requested here even
                    // though it never blocks the granted check above.
                    val permissions = mutableListOf("android.permission.CAMERA")
                    if (sdk < 29) {
                        permissions.add(storagePermission)
                    } else if (sdk >= 33) {
                        permissions.add(storagePermission)
                    }
                    (extra as ActivityResultLauncher<Array<String>>).launch(permissions.toTypedArray())
                }
            }
            4 -> {
                val userState = extra as State<User?>
                val templateState = state as MutableState<InvoiceTemplateType>
                val priceIsNet = second as MutableState<Boolean>
                // A missing user or missing name and address fall back to placeholder text. RUT,
                // phone, email and logo stay null when absent.
                val settings = BusinessInfo(
                    userState.value?.businessName ?: "Mi Empresa",
                    userState.value?.businessAddress ?: "Dirección de la empresa",
                    userState.value?.businessRut,
                    userState.value?.businessPhone,
                    userState.value?.businessEmail,
                    userState.value?.businessLogoUrl,
                    templateState.value,
                    priceIsNet.value,
                )
                // The store and the view model's default template are both set before the
                // completion callback runs.
                InvoiceSettingsStore.updateSettings(settings)
                (target as InvoiceSettingsViewModel).setDefaultTemplate(templateState.value)
                (third as () -> Unit)()
            }
            5 -> {
                (state as MutableState<Boolean>).value = false
                val scope = target as CoroutineScope
                val viewModel = third as UiPreferencesStore
                val snackbarHostState = extra as SnackbarHostState
                val pendingState = second as MutableState<*>
                scope.launch { SaleSubmitCoroutine(viewModel, snackbarHostState, pendingState) }
            }
            6 -> {
                val draftStore = target as DraftStore
                // With no current draft nothing changes and the dialog flag stays as it was.
                // Otherwise items are copied into fresh SaleItem values. The customer is looked up
                // by id in the current customer list, and becomes null when the id is absent or
                // not found. The store is cleared only after both values are restored.
                val draft = draftStore.currentDraft()
                if (draft != null) {
                    (state as MutableState<List<SaleItem>>).value = draft.items.map { item ->
                        SaleItem(item.productId, item.productName, item.quantity, item.unitPrice)
                    }
                    val customerId = draft.customerId
                    (second as MutableState<Customer?>).value = if (customerId != null) {
                        (extra as State<List<Customer>>).value.firstOrNull { it.id == customerId }
                    } else {
                        null
                    }
                    draftStore.clear()
                    (third as MutableState<Boolean>).value = false
                }
            }
            7 -> {
                // No constructor fixes kind 7, so it comes through a generic one. state must hold
                // a Double and second a Boolean, but those generic casts are unchecked here.
                val scope = target as CoroutineScope
                val viewModel = third as UiPreferencesStore
                val context = extra as Context
                val secondState = second as MutableState<*>
                scope.launch { ScaleSaveJob(viewModel, context, state as MutableState<Double>, secondState as MutableState<Boolean>).run() }
            }
            else -> {
                val nameState = state as MutableState<String>
                // The name must be non-blank but is passed untrimmed. A blank phone or email
                // becomes null, e.g. an empty phone gives Contact(name, null, email). onDismiss
                // runs only after onSave returns.
                if (nameState.value.isNotBlank()) {
                    val onSave = target as (Contact) -> Unit
                    val name = nameState.value
                    val phone = (second as MutableState<String>).value.ifBlank { null }
                    val email = (third as MutableState<String>).value.ifBlank { null }
                    onSave(Contact(name, phone, email))
                    (extra as () -> Unit)()
                }
            }
        }
    }
}
