/*
 * Bundles many unrelated UI callbacks into one Function1 object whose behaviour is picked by the
 * integer kind, with the three constructor slots read differently by each kind. The generic
 * invoke(Any?) is the entry point. It casts its argument and either handles the kind inline
 * (draining a channel, building the nav graph, submitting auth, setting a cart quantity) or
 * forwards to the typed overloads for LazyListScope, String, Boolean or DisposableEffectScope.
 * Those overloads switch on kind again, and several kinds land in an else branch: 13 in the
 * usage-limits list, 8 in navigation, 1 in the progress callback, and any unlisted kind in the
 * temporary photo capture. Slots are cast without checks, so a wrong kind or slot order throws
 * ClassCastException when the callback runs.
 */
package app.ui

import android.content.Context
import android.net.Uri
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.h_2
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.navigation.NavigateOptionsWithSettingsPopUp
import app.navigation.NavigateToStartDestinationOptions
import app.profile.ChannelHolder
import app.ui.auth.AuthUiState
import app.ui.auth.AuthViewModel
import app.ui.categories.AllCategoriesChip
import app.ui.categories.CategoryItemContent
import app.ui.collections.CollectionsViewModel
import app.ui.collections.showDeletedCollectionSnackbar
import app.ui.components.MessageViewModel
import app.ui.customers.ContactImportItem2
import app.ui.customers.ContactImportItem
import app.ui.customers.ContactImportUiState
import app.ui.customers.ContactImportViewModel
import app.ui.customers.ContactSearchItem
import app.ui.customers.EmptyContactsItem
import app.ui.customers.LoadingIndicatorItem
import app.ui.customers.PaginationControls
import app.ui.settings.BusinessProfileViewModel
import app.ui.settings.ClientsItemContent
import app.ui.settings.EditProfileViewModel
import app.ui.settings.InfoCard
import app.ui.settings.LimitStatusLambda
import app.ui.settings.SetupFooterItem
import app.ui.settings.UsageLimitsUiState
import app.ui.settings.UsageLimitsDivider
import app.ui.settings.UsageLimitsHeader
import app.ui.settings.UsageLimitsIntro
import app.ui.settings.UsageLimitsItemContent
import app.ui.settings.UsageLimitsViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Warning
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation2.FilterChipUpdate
import app.navigation2.LoginNavigateLambda
import app.navigation2.NavGraphContent
import app.navigation2.NavHostContentLambda
import app.navigation2.NavOptionsLambda
import app.navigation2.NavRouteContent
import app.ui.auth.DataRestorationScreen
import app.ui.auth.RegisterScreen
import app.ui.setup.InitialSetupScreen
import flowfilter.UiPreferencesStore
import com.elveno.app.MainActivity
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.SaleItem
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Lambdas agrupadas de la interfaz: efectos, navegación, listas y acciones
@Suppress("UNCHECKED_CAST")
class NavigationContentBuilder(
    private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Builds lazy-list rows for kinds 6, 7 and, through else, 13. Every condition is evaluated
     * from uiState.value at the moment this method runs.
     */
    fun invoke(scope: LazyListScope) {
        when (kind) {
            6 -> {
                val uiState = first as State<ContactImportUiState>
                scope.item { ContactImportItem2(uiState) }
                val searchQuery = second as MutableState<String>
                val viewModel = third as ContactImportViewModel
                scope.item { ContactSearchItem(searchQuery, viewModel, uiState) }
                // Example: totalPages 1 hides the pagination row, while totalPages 2 shows it.
                if (uiState.value.totalPages > 1) {
                    scope.item { PaginationControls(uiState, viewModel) }
                }
                // Exactly one of loading, error, empty or the contact rows follows, checked in
                // that order. A loading state therefore hides an error, and an error hides any
                // contacts.
                if (uiState.value.isLoading) {
                    scope.item { LoadingIndicatorItem(uiState) }
                } else if (uiState.value.error != null) {
                    scope.item { ContactImportItem(uiState, viewModel) }
                } else if (uiState.value.contacts.isEmpty()) {
                    scope.item { EmptyContactsItem() }
                } else {
                    val contacts = uiState.value.contacts
                    // Adds one row per contact, taken from the same uiState.value that passed the
                    // checks above.
                    scope.items(contacts) { contact -> ContactImportItem(contact, uiState, viewModel) }
                }
            }
            7 -> {
                val selectedCategory = second as String?
                val onCategorySelected = third as (String?) -> Unit
                // The all-categories chip always comes first. Every category chip then gets the
                // same selected value and callback, and a null selection is passed through
                // unchanged.
                scope.item { AllCategoriesChip(selectedCategory, onCategorySelected) }
                val categories = first as List<String>
                scope.items(categories) { category ->
                    CategoryItemContent(category, selectedCategory, onCategorySelected)
                }
            }
            else -> {
                // Rows appear in this order: header, intro, limits content, clients, collections,
                // divider, the optional error card, and the footer.
                scope.item { UsageLimitsHeader() }
                scope.item { UsageLimitsIntro() }
                val state = first as State<UsageLimitsUiState>
                scope.item { UsageLimitsItemContent(state) }
                scope.item { with(ClientsItemContent(state)) { invoke() } }
                // The collections row gets plain values read now, while the rows above receive the
                // State and read it themselves.
                val c = state.value.collections
                scope.item { LimitStatusLambda("Colecciones", Icons.Filled.Folder, c.current, c.limit, c.percentage, c.status)() }
                scope.item { UsageLimitsDivider() }
                val errorMessage = state.value.error
                if (errorMessage != null) {
                    scope.item { InfoCard("Error", errorMessage, Icons.Filled.Warning, isError = true) }
                }
                // The footer gets the coroutine scope from second and the view model from third.
                val coroutineScope = second as CoroutineScope
                val viewModel = third as UsageLimitsViewModel
                scope.item { SetupFooterItem(coroutineScope, viewModel, state) }
            }
        }
    }

    /**
     * Handles kind 5, which deletes the collection named by value, and, through else, kind 8,
     * which navigates to the route in value.
     */
    fun invoke(value: String) {
        when (kind) {
            5 -> {
                val viewModel = first as CollectionsViewModel
                viewModel.deleteCollection(value)
                // The collection is deleted first. The snackbar is then shown in a coroutine on
                // second's scope, so this call returns without waiting for it.
                val snackbarHostState = third as SnackbarHostState
                (second as CoroutineScope).launch { showDeletedCollectionSnackbar(snackbarHostState) }
            }
            else -> {
                // The Boolean state in third is set to false before any navigation and again in
                // the catch, so it ends false whether or not navigate throws.
                try {
                    (third as MutableState<Boolean>).value = false
                    val destination = first as NavDestination?
                    val currentRoute = destination?.route
                    val topLevelRoutes = setOf(
                        "dashboard", "inventory", "sales", "expenses", "customers",
                        "collections", "invoices", "reports", "tools"
                    )
                    val isTopLevel = topLevelRoutes.contains(value)
                    // Se viene de una pantalla secundaria cuando la ruta actual no es de primer nivel
                    val fromSecondary = currentRoute != null && !topLevelRoutes.contains(currentRoute)
                    // Examples: from inventory to sales navigates with the start-destination
                    // options, from dashboard to dashboard does nothing, and a null current route
                    // to dashboard navigates because null differs from the target.
                    if (isTopLevel) {
                        if (fromSecondary || currentRoute != value) {
                            val navController = second as NavHostController
                            navController.navigate(value, NavigateToStartDestinationOptions(navController))
                        }
                    } else if (currentRoute != value) {
                        val navController = second as NavHostController
                        navController.navigate(
                            value,
                            NavigateOptionsWithSettingsPopUp(fromSecondary, currentRoute, value, navController)
                        )
                    }
                } catch (e: Exception) {
                    // Any exception from the casts or from navigate is printed with its stack
                    // trace instead of propagating.
                    val message = h_2.m(e, StringBuilder("\u274c Error en navegaci\u00f3n: "))
                    println(message)
                    e.printStackTrace()
                    (third as MutableState<Boolean>).value = false
                }
            }
        }
    }

    /**
     * Inline kinds return Unit. Kinds 0 and 1 return the DisposableEffectResult from the effect
     * overload instead.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> invoke(arg as DisposableEffectScope)
            1 -> invoke(arg as DisposableEffectScope)
            2 -> {
                val error = arg as Throwable?
                (first as (Throwable?) -> Unit)(error)
                val holder = second as ChannelHolder
                holder.channel.close(error)
                // After close, tryReceive still yields buffered elements and fails once the buffer
                // is empty. The loop therefore passes each leftover element with the error to the
                // third callback and then stops.
                while (true) {
                    val element = holder.channel.tryReceive().getOrNull() ?: break
                    (third as (Any?, Throwable?) -> Unit)(element, error)
                }
                Unit
            }
            3 -> {
                // Registers each route of the graph; a destination's content is composed only when
                // that route is shown.
                val builder = arg as NavGraphBuilder
                val navController = first as NavHostController
                builder.composable("splash") { SplashScreen(navController) }
                builder.composable("data_restoration") { DataRestorationScreen({ navController.navigate("main", NavOptionsLambda.popUpOption14) }) }
                val activity = second as MainActivity
                val themePreferences = third as UiPreferencesStore
                // NavGraphContent kind 0 takes navController before themePreferences, while the
                // other kinds used here take them in the reverse order.
                builder.composable("onboarding") { NavGraphContent(activity, navController, themePreferences, 0)(this, it) }
                // hiltViewModel() is called inside the destination, so the view model is scoped to
                // this back stack entry.
                builder.composable("initial_setup") { InitialSetupScreen(FilterChipUpdate(3, navController, activity, themePreferences, hiltViewModel())) }
                builder.composable("welcome") { NavGraphContent(activity, themePreferences, navController, 2)(this, it) }
                builder.composable("login") { NavGraphContent(activity, themePreferences, navController, 3)(this, it) }
                builder.composable("register") { RegisterScreen(LoginNavigateLambda(navController)) }
                builder.composable("forgot-password") { NavHostContentLambda(navController, 1).invoke() }
                builder.composable("after_register") { NavGraphContent(activity, themePreferences, navController, 4)(this, it) }
                builder.composable("main") { NavRouteContent(navController, 0)(this, it) }
                Unit
            }
            4 -> {
                val uiState = third as State<AuthUiState>
                // Submits only when the form allows it and no request is running. Otherwise, for
                // example on a second tap while isLoading is true, it only clears focus.
                if (uiState.value.canSubmit() && !uiState.value.isLoading) {
                    (first as AuthViewModel).submit()
                } else {
                    (second as FocusManager).clearFocus()
                }
                Unit
            }
            5 -> {
                invoke(arg as String)
                Unit
            }
            6 -> {
                invoke(arg as LazyListScope)
                Unit
            }
            7 -> {
                invoke(arg as LazyListScope)
                Unit
            }
            8 -> {
                invoke(arg as String)
                Unit
            }
            9 -> {
                invoke(arg as Boolean)
                Unit
            }
            10 -> {
                // toInt narrows the number, so 2.9 becomes 2. Zero or a negative value skips the
                // stock check and removes the line below.
                val quantity = (arg as Number).toInt()
                if (quantity > 0) {
                    val itemsState = third as MutableState<List<SaleItem>>
                    val product = first as Product
                    val currentQuantity = itemsState.value.firstOrNull { it.productId == product.id }?.quantity
                    // The cart holds one line per product, so only this product's stock counts.
                    // Example: stock 10, so up to 10 are available and a request for 11 is rejected.
                    val available = product.stockQuantity
                    // On a shortage the message is shown and the method returns before the cart
                    // changes.
                    if (quantity > available) {
                        (second as MessageViewModel).showMessage(
                            "\u26a0\ufe0f Stock insuficiente para " + product.name + "\nDisponible: " + available +
                                ", Solicitado: " + quantity
                        )
                        return Unit
                    }
                }
                val itemsState = third as MutableState<List<SaleItem>>
                val product = first as Product
                val existing = itemsState.value.firstOrNull { it.productId == product.id }
                // Three outcomes are possible. A quantity of 0 or less drops this product's line,
                // a product not yet in the cart appends a line priced at salePrice, and an
                // existing line has its quantity replaced, not added to. Example: a cart holding
                // product A at 2 with input 5 ends with A at 5.
                val updated = if (quantity <= 0) {
                    itemsState.value.filter { it.productId != product.id }
                } else if (existing == null) {
                    itemsState.value + SaleItem(product.id, product.name, quantity, product.salePrice)
                } else {
                    itemsState.value.map { if (it.productId == product.id) it.copy(quantity = quantity) else it }
                }
                // The whole list is replaced in a single assignment, so readers of the state never
                // see a half-updated cart.
                itemsState.value = updated
                Unit
            }
            11 -> {
                invoke(arg as Boolean)
                Unit
            }
            12 -> {
                invoke(arg as Boolean)
                Unit
            }
            13 -> {
                invoke(arg as LazyListScope)
                Unit
            }
            14 -> {
                invoke(arg as Boolean)
                Unit
            }
            else -> {
                invoke(arg as Boolean)
                Unit
            }
        }
    }

    /**
     * Handles Boolean callbacks for kinds 9, 11, 12 and 14, and every other kind routed here in
     * else. Every branch except kind 9 does nothing when checked is false.
     */
    fun invoke(checked: Boolean) {
        when (kind) {
            9 -> {
                val selected = second as Set<String>
                // Example: selected {a} with option b gives {a, b} when checked and {a} when
                // unchecked. Adding an option that is already present leaves the set unchanged.
                val option = third as String
                (first as (Set<String>) -> Unit)(if (checked) selected + option else selected - option)
            }
            11 -> {
                if (checked) {
                    var uri: Uri? = null
                    val viewModel = first as BusinessProfileViewModel
                    val context = second as Context
                    try {
                        // A timestamped name in the cache directory keeps each capture distinct.
                        // The URI uses the authority packageName plus .fileprovider, and
                        // getUriForFile throws if no provider is configured for that authority and
                        // path.
                        val file = File(context.cacheDir, "company_logo_" + System.currentTimeMillis() + ".jpg")
                        val photoUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                        val uiState = viewModel.mutableUiState
                        // The URI is written into the view model's state before the camera
                        // launcher starts.
                        uiState.value = uiState.value.copy(cameraUri = photoUri)
                        uri = photoUri
                    } catch (e: Exception) {
                    }
                    // If building the URI throws, uri stays null and the launcher is not started.
                    if (uri != null) {
                        (third as ActivityResultLauncher<Uri>).launch(uri)
                    }
                }
            }
            12 -> {
                if (checked) {
                    var uri: Uri? = null
                    val viewModel = first as EditProfileViewModel
                    val context = second as Context
                    try {
                        // This follows the same flow as kind 11, but with the edit-profile view
                        // model and a different file prefix; a failure prints a message.
                        val file = File(context.cacheDir, "profile_photo_" + System.currentTimeMillis() + ".jpg")
                        val photoUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                        val uiState = viewModel.mutableUiState
                        uiState.value = uiState.value.copy(cameraUri = photoUri)
                        uri = photoUri
                    } catch (e: Exception) {
                        val message = h_2.m(e, StringBuilder("Error preparando URI de c\u00e1mara: "))
                        println(message)
                    }
                    if (uri != null) {
                        (third as ActivityResultLauncher<Uri>).launch(uri)
                    }
                }
            }
            14 -> {
                if (checked) {
                    // Nothing happens when the stored value is null. Otherwise the confirm
                    // callback receives the value and the done callback runs after it.
                    val value = (first as MutableState<String?>).value
                    if (value != null) {
                        val onConfirm = second as (String) -> Unit
                        val onDone = third as () -> Unit
                        onConfirm(value)
                        onDone()
                    }
                }
            }
            else -> {
                if (checked) {
                    // In this branch second is the launcher and third is the state, the reverse of
                    // kinds 11 and 12. The URI string is stored before launch, and both
                    // getUriForFile calls use the same file, so they give the same URI.
                    val context = first as Context
                    val file = File(context.cacheDir, "temp_photo_" + System.currentTimeMillis() + ".jpg")
                    (third as MutableState<String?>).value =
                        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file).toString()
                    (second as ActivityResultLauncher<Uri>).launch(
                        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                    )
                }
            }
        }
    }

    /**
     * Each callback is registered with a lifecycle owner, so the dispatcher calls it only while
     * that owner is at least STARTED and removes it when the owner is destroyed. The result hands
     * the callback to CallbackDisposer, with 1 for BackCallback and 2 for BackProgressCallback.
     */
    fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return when (kind) {
            0 -> {
                val dispatcher = first as OnBackPressedDispatcher
                val lifecycleOwner = second as LifecycleOwner
                val callback = third as BackCallback
                dispatcher.addCallback(lifecycleOwner, callback)
                CallbackDisposer(callback, 1)
            }
            else -> {
                val dispatcher = first as OnBackPressedDispatcher
                val lifecycleOwner = second as LifecycleOwner
                val callback = third as BackProgressCallback
                dispatcher.addCallback(lifecycleOwner, callback)
                CallbackDisposer(callback, 2)
            }
        }
    }
}
