/*
 * Dispatches UI click actions by an integer kind, using context and target as the two inputs each
 * action needs. invoke casts both to the types its branch expects. It then updates Compose state,
 * calls a callback, navigates, starts an activity, or launches a coroutine in a view model's or a
 * given scope. Only kind 0 returns a value, the DataStore file; every other kind returns Unit, and
 * any kind above 21 falls to the last branch.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import app.navigation.NavOptionsConfigurator
import app.ui.auth.AuthViewModel
import app.ui.auth.PasswordResetCoroutine
import app.ui.categories.CategoryColor
import app.ui.collections.CollectionsViewModel
import app.ui.collections.SendAutoReply
import app.ui.components.NavItem
import app.ui.customers.ContactImportViewModel
import app.ui.onboarding.OnboardingCompletionJob
import app.ui.onboarding.OnboardingViewModel
import app.ui.onboarding.scrollToPreviousPage
import app.ui.settings.BackupViewModel
import app.ui.settings.BusinessProfileViewModel
import app.ui.settings.RestoreDataCoroutine
import app.ui.settings.SaveCompanyCoroutine
import app.ui.settings.SettingsActions
import app.ui.settings.SettingsDoneCoroutine
import app.ui.settings.UsageLimitsViewModel
import app.ui.settings.ViewModelLaunchAction
import com.elveno.app.data.service.ContactInfo
import com.elveno.app.domain.model.CollectionResponse
import com.elveno.app.domain.model.Expense
import com.elveno.app.domain.model.ExpenseCategory
import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.PaymentMethod
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs one of several actions chosen by kind; context and target are cast to the types that
 * action needs, so a mismatched pair throws ClassCastException.
 */
public class ClickHandler(public val kind: Int, public val context: Any, public val target: Any, )
    : () -> Any {

    /**
     * Builds kind 18 (business profile save). The arguments are stored swapped, with the Context
     * as context and the view model as target, to match the casts in that branch.
     */
    public constructor(viewModel: BusinessProfileViewModel, context: Context) : this(18, context, viewModel)

    override
	fun invoke (
				): Any {
        when (kind) {
            // Kind 0 resolves the file a DataStoreDelegate writes: for a delegate named "settings"
            // this is <filesDir>/datastore/settings.preferences_pb.
            0 -> {
                val context = (context) as Context
                val delegate = (target) as DataStoreDelegate
                val path = "datastore/" + delegate.name + ".preferences_pb"
                val f = File(context.applicationContext.filesDir, path)
                return f
            }
            else -> {
                when (kind) {
                    // Kind 1 starts a password reset only when the email field holds
                    // non-whitespace text; a blank field does nothing.
                    1 -> {
                        val viewModel = (context) as AuthViewModel
                        val emailState = (target) as MutableState<String>
                        if (!emailState.value.isBlank()) {
                            val email = emailState.value
                            if (email.isBlank()) {
                                val current = viewModel.uiState.value
                                viewModel.uiState.value = current.copy(errorMessage = "Ingresa tu email")
                            } else {
                                val viewModelScope = viewModel.viewModelScope
                                val newInstance = PasswordResetCoroutine(viewModel, email, null)
                                // The reset runs in the view model's scope, so it is cancelled
                                // with the view model rather than with the composition.
                                viewModelScope.launch(block = newInstance)
                            }
                        }
                    }
                    // Kind 2 clears the auth error first, then runs the callback.
                    2 -> {
                        val viewModel = (context) as AuthViewModel
                        val callback = (target) as () -> Unit
						viewModel.clearError()
                        callback.invoke()
                    }
                    // Kinds 3, 5, 6, 11 and 12 each pass one field of target to a one-argument
                    // callback: the color's hex, the collection, expense or invoice id, or the nav
                    // item's route.
                    3 -> {
                        val onColorSelected = (context) as (Any?) -> Unit
						val color = (target) as CategoryColor
                        onColorSelected.invoke(color.hex)
                    }
                    // Kind 4 sends the trimmed message as an auto reply only when currentChatId is
                    // set; for example, "  hi " is sent as "hi".
                    4 -> {
                        val viewModel = (context) as CollectionsViewModel
                        val messageState = (target) as MutableState<String>
                        if (!messageState.value.isBlank()) {
                            val messageText = messageState.value.trim().toString()
                            val cid = viewModel.currentChatId
                            if (cid != null) {
                                val uid = viewModel.currentUserId
                                val viewModelScope = viewModel.viewModelScope
                                viewModelScope.launch(
                                    block = SendAutoReply(
                                        viewModel,
                                        cid,
                                        messageText,
                                        uid,
                                        null,
                                    ),
                                )
                            }
                            // The field is cleared whenever it held text, even if no chat was set
                            // and nothing was sent.
                            messageState.value = ""
                        }
                    }
                    5 -> {
                        val onViewCollection = (context) as (Any?) -> Unit
						val collection = (target) as CollectionResponse
                        onViewCollection.invoke(collection.id)
                    }
                    6 -> {
                        val onNavigate = (context) as (Any?) -> Unit
						val navItem = (target) as NavItem
                        onNavigate.invoke(navItem.route)
                    }
                    // Kind 7 toggles a contact in the selection. The set copy keeps list order, so
                    // with [A, B] selected, a tap on A gives [B] and a tap on C gives [A, B, C].
                    7 -> {
                        val viewModel = (context) as ContactImportViewModel
                        val contact = (target) as ContactInfo
                        val uiState = viewModel.mutableUiState
                        val selected = uiState.value.selectedContacts.toMutableSet()
                        if (selected.contains(contact)) {
                            selected.remove(contact)
                        } else {
                            selected.add(contact)
                        }
                        // A new state object is assigned rather than mutated in place, so
                        // observers of the state see the change.
                        uiState.value = uiState.value.copy(selectedContacts = selected.toList())
                    }
                    // Kind 8 resets the import state, then runs the callback.
                    8 -> {
                        val viewModel = (context) as ContactImportViewModel
                        val callback = (target) as () -> Unit
						viewModel.resetUiState()
                        callback.invoke()
                    }
                    // Kinds 9 and 10 forward or store a possibly null category; null is passed
                    // through as is.
                    9 -> {
                        val onSelected = (context) as (Any?) -> Unit
						val category = (target) as ExpenseCategory?
                        onSelected.invoke(category)
                    }
                    10 -> {
                        val category = (context) as ExpenseCategory?
                        val selectedCategory = (target) as MutableState<ExpenseCategory?>
                        selectedCategory.value = category
                    }
                    11 -> {
                        val onViewExpense = (context) as (Any?) -> Unit
						val expense = (target) as Expense
                        onViewExpense.invoke(expense.id)
                    }
                    12 -> {
                        val onViewInvoice = (context) as (Any?) -> Unit
						val invoice = (target) as Invoice
                        onViewInvoice.invoke(invoice.id)
                    }
                    // Kind 13 handles up navigation. From any top-level section route it goes to
                    // "dashboard". Otherwise it pops when an earlier back stack entry exists, and
                    // else it navigates to "dashboard". For example, route "sales" goes to the
                    // dashboard, a detail screen opened from a list pops back to it, and a screen
                    // alone on the stack goes to the dashboard.
                    13 -> {
                        val destination = (context) as NavDestination?
                        val navController = (target) as NavHostController
                        val currentRoute =
                                if (destination != null) destination.route
                                else null
                        val itemRoutes =
                                listOf(
                                        "inventory",
                                        "sales",
                                        "expenses",
                                        "customers",
                                        "collections",
                                        "invoices",
                                        "reports",
                                        "tools",
                                        "settings",
                                )
                        // A null route (no destination) is not in the list, so it falls through to
                        // the back stack check.
                        if (itemRoutes.contains(currentRoute)) {
                            navController.navigate(
                                "dashboard",
                                NavOptionsConfigurator.POP_TO_DASHBOARD_SINGLE_TOP_1,
                            )
                        } else if (navController.previousBackStackEntry != null) {
                            navController.popBackStack()
                        } else {
                            navController.navigate(
                                "dashboard",
                                NavOptionsConfigurator.POP_TO_DASHBOARD_SINGLE_TOP_2,
                            )
                        }
                    }
                    // Kind 14 launches onboarding completion and calls onFinished right away,
                    // without waiting for that job to finish.
                    14 -> {
                        val viewModel = (context) as OnboardingViewModel
                        val onFinished = (target) as () -> Unit
                        val viewModelScope = viewModel.viewModelScope
                        viewModelScope.launch(
                            block = OnboardingCompletionJob(viewModel, null),
                        )
                        onFinished.invoke()
                    }
                    // Kind 15 scrolls the pager back one page in the given scope.
                    15 -> {
                        val scope = (context) as CoroutineScope
                        val pagerState = (target) as PagerState
                        scope.launch { scrollToPreviousPage(pagerState) }
                    }
                    // Kind 16 stores the chosen payment method, which may be null.
                    16 -> {
                        val method = (context) as PaymentMethod?
                        val selectedMethod = (target) as MutableState<PaymentMethod?>
                        selectedMethod.value = method
                    }
                    // Kind 17 closes the dialog before the restore starts in the view model's
                    // scope.
                    17 -> {
                        val viewModel = (context) as BackupViewModel
                        val dialogState = (target) as MutableState<Boolean>
                        dialogState.value = false
                        val viewModelScope = viewModel.viewModelScope
                        viewModelScope.launch { RestoreDataCoroutine(viewModel)() }
                    }
                    // Kind 18 validates the business profile and launches the save only if every
                    // check passes. Each check sets its own error field, and all checks run, so
                    // several errors can show at once.
                    18 -> {
                        val context = (context) as Context
                        val viewModel = (target) as BusinessProfileViewModel
                        System.out.println("\uD83D\uDD0D DEBUG: Iniciando guardado de empresa...")
                        val uiState = viewModel.uiState
                        val current = uiState.value
                        var isValid = true
                        // Checks read the snapshot taken above, while each error write copies the
                        // latest state, so earlier error writes are kept.
                        if (current.businessName.isBlank()) {
                            uiState.value = uiState.value.copy(
                                businessNameError = "El nombre del negocio es obligatorio",
                            )
                            isValid = false
                        }
                        // Phone is optional. When given, it must use only digits, spaces, hyphens,
                        // parentheses and plus, and be at least 7 characters. For example, "555
                        // 1234" passes, "12-34" fails on length and "555x123" fails the pattern.
                        if (!current.businessPhone.isBlank()) {
                            val phoneRegex = Regex("[\\d\\s\\-\\(\\)\\+]+")
                            val matchResult = phoneRegex.matches(current.businessPhone)
                            if (!matchResult || current.businessPhone.length < 7) {
                                uiState.value = uiState.value.copy(
                                    businessPhoneError = "Formato de tel\u00e9fono inv\u00e1lido",
                                )
                                isValid = false
                            }
                        }
                        if (!current.businessEmail.isBlank()) {
                            val emailRegex =
                                Regex("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}")
                            if (!emailRegex.matches(current.businessEmail)) {
                                uiState.value = uiState.value.copy(
                                    businessEmailError = "Formato de email inv\u00e1lido",
                                )
                                isValid = false
                            }
                        }
                        // Returning here leaves the errors shown and skips the save.
                        if (!isValid) {
                            System.out.println("\u274C DEBUG: Validaci\u00f3n fall\u00f3, no se puede guardar")
                            return Unit
                        }
                        System.out.println("\u2705 DEBUG: Validaci\u00f3n pas\u00f3, procediendo con el guardado")
                        val viewModelScope = viewModel.viewModelScope
                        viewModelScope.launch(
                            block = SaveCompanyCoroutine(viewModel, context, null),
                        )
                    }
                    // Kind 19 opens a chooser to share the exported file at the given URI, with
                    // any MIME type.
                    19 -> {
                        val context = (context) as Context
                        val fileUri = (target) as Uri
                        val shareIntent = Intent("android.intent.action.SEND")
                        shareIntent.setType("*/*")
                        shareIntent.putExtra("android.intent.extra.STREAM", fileUri)
                        shareIntent.addFlags(1)
                        context.startActivity(
                            Intent.createChooser(
                                shareIntent,
                                "Compartir archivo exportado",
                            ),
                        )
                    }
                    // Kind 20 launches the settings-done coroutine with onDone; when onDone runs
                    // is decided by that coroutine.
                    20 -> {
                        val viewModel = (context) as SettingsActions
                        val onDone = (target) as () -> Unit
						val viewModelScope = viewModel.viewModelScope
                        viewModelScope.launch(
                            block = SettingsDoneCoroutine(
                                viewModel,
                                onDone,
                                null,
                            ),
                        )
                    }
                    // Kind 21 runs the usage-limits action in the given scope rather than in the
                    // view model's.
                    21 -> {
                        val scope = (context) as CoroutineScope
                        val viewModel = (target) as UsageLimitsViewModel
                        scope.launch { ViewModelLaunchAction(viewModel)() }
                    }
                    else -> {
                        // Any other kind sends the selected ids, converted to a list, to the event
                        // callback.
                        val event = (context) as (Any?) -> Unit
				        val companyIds = (target) as MutableState<Set<Any?>>
                        event.invoke(companyIds.value.toList())
                    }
                }
            }
        }
        // Every branch except kind 0 and the failed-validation return ends here with Unit.
        return Unit
    }
}
