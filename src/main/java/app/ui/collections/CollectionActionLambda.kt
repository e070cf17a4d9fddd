/*
 * Packs many no-argument callbacks into one class: each constructor stores three untyped values
 * and an index, and invoke dispatches on that index. For indices 0 to 12, performAction casts
 * state, target and argument to the types that branch expects. It then sets Compose state, calls a
 * callback or launches a coroutine on a view model's scope, and invoke returns Unit. Other indices
 * run cleanedCertificates, whose list becomes the result. A value of the wrong class for its index
 * fails with ClassCastException only when invoked.
 */
package app.ui.collections

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.Expense
import com.elveno.app.domain.model.Sale
import app.ui.customers.CustomerViewModel
import app.ui.customers.DeleteCustomerCoroutine
import app.ui.dashboard.RefreshDashboardAction
import flowfilter.UiPreferencesStore
import app.ui.screens.DeleteExpenseCoroutine
import app.ui.screens.ExpenseViewModel
import androidx.activity.result.ActivityResultLauncher
import network.ConnectionRequest
import network.PeerCertificateProvider
import network.TrustContext
import sales.DeleteSaleCoroutine
import app.ui.sales.SalesViewModel
import app.ui.settings.EditProfileUiState
import app.ui.settings.EditProfileViewModel
import settings.SaveProfileCoroutine
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.text.Regex

/**
 * Shared action callback: the index selects which action runs.
 * Indices 0 to 12 perform a UI action, 13 and above return a certificate chain.
 */
class CollectionActionLambda : () -> Any {
    /**
     * Fixed at construction; it selects the branch in invoke, performAction and
     * cleanedCertificates.
     */
    val index: Int
    /**
     * The meaning of state, target and argument depends on the index, so one field may hold a
     * MutableState, a view model, a callback, a string or a set.
     */
    val state: Any?
    val target: Any?
    val argument: Any?

    constructor(state: MutableState<*>, target: Any?, argument: MutableState<*>, index: Int) {
        this.index = index
        this.state = state
        this.target = target
        this.argument = argument
    }

    /**
     * Every constructor assigns by parameter name, so the call site's argument order decides which
     * value becomes state, target or argument.
     */
    constructor(target: Any?, state: MutableState<*>, argument: Any?, index: Int) {
        this.index = index
        this.target = target
        this.state = state
        this.argument = argument
    }

    constructor(target: Any?, argument: Any?, state: Any?, index: Int) {
        this.index = index
        this.target = target
        this.argument = argument
        this.state = state
    }

    /**
     * Builds the index 7 action: argument is the list of pairs, target the setter and state the
     * current selection.
     */
    constructor(argument: List<*>, target: Function1<*, *>, state: Set<*>) {
        this.index = 7
        this.argument = argument
        this.target = target
        this.state = state
    }

    override fun invoke(): Any = when (index) {
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 -> {
            performAction()
            Unit
        }
        13 -> cleanedCertificates()
        else -> cleanedCertificates()
    }

    /**
     * For index 13, state is a host name and argument a chain already held. For other indices, the
     * host comes from the request URL and the chain from the peer provider.
     */
    fun cleanedCertificates(): List<*> = when (index) {
        13 -> {
            val cleaner = (target as TrustContext).certificateChainCleaner
            val list: List<Certificate> = if (cleaner != null) {
                // If the cleaner returns null, the input chain is used unchanged.
                cleaner.clean(state as String, argument as List<Certificate>) ?: argument as List<Certificate>
            } else {
                argument as List<Certificate>
            }
            // Any entry that is not an X509Certificate throws ClassCastException here.
            list.map { it as X509Certificate }
        }
        else -> {
            // The !! throws NullPointerException when no cleaner is set, whereas index 13 falls
            // back to the raw chain.
            val cleaner = (target as TrustContext).certificateChainCleaner!!
            val list = (argument as PeerCertificateProvider).peerCertificates()
            cleaner.clean((state as ConnectionRequest).url.host, list)
        }
    }

    fun performAction() {
        when (index) {
            // Passes the collection's id to the callback, then clears the Boolean flag.
            0 -> {
                (target as (Any?) -> Any?)((argument as Collection).id)
                (state as MutableState<Boolean>).value = false
            }
            // Clears the flag first, then starts the launcher with the argument string as its
            // input.
            1 -> {
                (state as MutableState<Boolean>).value = false
                (target as ActivityResultLauncher<String>).launch(argument as String)
            }
            // The selected customer is cleared right away, without waiting for the launched
            // deletion to finish.
            2 -> {
                val viewModel = target as CustomerViewModel
                val id = (argument as Customer).id
                viewModel.viewModelScope.launch(block = DeleteCustomerCoroutine(viewModel, id))
                (state as MutableState<Any?>).value = null
            }
            3 -> {
                (state as MutableState<Boolean>).value = false
                (target as CoroutineScope).launch { RefreshDashboardAction(argument as UiPreferencesStore)() }
            }
            // With an expense present, only the flag is raised; with none, the fallback callback
            // runs instead.
            4 -> {
                if (target as Expense? != null) {
                    (state as MutableState<Boolean>).value = true
                } else {
                    (argument as () -> Any?)()
                }
            }
            // Deletion starts only when an id is selected. The flag and the selection are cleared
            // either way, so a second invoke does nothing.
            5 -> {
                val selected = state as MutableState<String?>
                val value = selected.value
                if (value != null) {
                    val viewModel = target as ExpenseViewModel
                    viewModel.viewModelScope.launch(block = DeleteExpenseCoroutine(viewModel, value))
                }
                (argument as MutableState<Boolean>).value = false
                selected.value = null
            }
            6 -> {
                (target as (Any?, Any?) -> Any?)((argument as Set<*>).toList(), state as String)
            }
            // Toggles select-all by comparing sizes only: for pair keys a, b, a the full set is
            // {a, b}. A current selection of size 2 yields an empty set, and a selection of size 1
            // yields {a, b}.
            7 -> {
                val pairs = argument as List<Pair<*, *>>
                val list = pairs.map { it.first as String }
                val set = list.toSet()
                (target as (Any?) -> Any?)(if ((state as Set<*>).size == set.size) emptySet<String>() else set)
            }
            // Toggles one string: with {a, b} and s = a the setter gets {b}; with s = c it gets
            // {a, b, c}.
            8 -> {
                val setter = target as (Any?) -> Any?
                val set = argument as Set<String>
                val s = state as String
                setter(if (set.contains(s)) set - s else set + s)
            }
            // Stores the sale's id as the selection and raises the flag that index 10 later
            // clears.
            9 -> {
                (state as MutableState<String>).value = (target as Sale).id
                (argument as MutableState<Boolean>).value = true
            }
            10 -> {
                val selected = state as MutableState<String?>
                val value = selected.value
                if (value != null) {
                    val viewModel = target as SalesViewModel
                    viewModel.viewModelScope.launch(block = DeleteSaleCoroutine(viewModel, value))
                }
                (argument as MutableState<Boolean>).value = false
                selected.value = null
            }
            // Runs only when the observed state is not loading and its name is not blank; the view
            // model's current flow value is then validated again.
            11 -> {
                val uiState = state as State<EditProfileUiState>
                if (!uiState.value.isLoading && !uiState.value.name.isBlank()) {
                    val viewModel = target as EditProfileViewModel
                    val context = argument as Context
                    val stateFlow = viewModel.uiStateFlow
                    val current = stateFlow.value
                    val valid: Boolean
                    if (current.name.isBlank()) {
                        stateFlow.value = stateFlow.value.copy(nameError = "El nombre es obligatorio")
                        valid = false
                    } else {
                        valid = true
                    }
                    val phone = current.phone
                    // A non-blank phone must contain only digits, whitespace, hyphens, parentheses
                    // and plus signs, and be at least 7 characters long. For example, "555-12"
                    // fails on length and "555 1234" passes.
                    if (!phone.isBlank() && (!Regex("[\\d\\s\\-\\(\\)\\+]+").matches(phone) || phone.length < 7)) {
                        stateFlow.value = stateFlow.value.copy(phoneError = "Formato de tel\u00e9fono inv\u00e1lido")
                    } else if (valid) {
                        viewModel.viewModelScope.launch(block = SaveProfileCoroutine(viewModel, context))
                    }
                }
            }
            else -> {
                // Reached for index 12 from invoke: clears both Boolean states and resets the
                // Float state to 0.
                val flag = state as MutableState<Boolean>
                val value = false
                flag.value = value
                (target as MutableState<Boolean>).value = value
                (argument as MutableState<Float>).value = 0.0f
            }
        }
    }
}
