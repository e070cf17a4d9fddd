/*
 * Packs four unrelated behaviours into one Function1, chosen by the kind number fixed at
 * construction: kind 0 adds four quick-action items to a lazy list, kind 1 handles a
 * camera-and-storage permission result, kind 2 registers the navigation routes on a graph builder,
 * and any other kind turns picked contacts into customers. The four untyped fields are cast to
 * whatever each kind needs, so the caller must build the instance with values of the matching
 * types. The secondary constructor always yields kind 2, and every kind returns Unit.
 */
package app.ui.dashboard

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.navigation.NavigationLambda
import app.navigation2.NavRouteContent
import androidx.activity.compose.ManagedActivityResultLauncher as LauncherWrapper
import app.ui.inventory.ImageUriProvider
import app.ui.inventory.ProductScreenLambda
import app.ui.setup.Contact
import app.ui.setup.InitialSetupViewModel
import com.elveno.app.domain.model.Customer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * The field names fit only some kinds; for example controller is a result launcher in kind 1, a
 * navigation controller in kind 2 and a Boolean state in the contact branch.
 */
class DashboardLambda(
    val kind: Int,
    val callback: Any?,
    val controller: Any?,
    val visibleState: Any?,
    val uriState: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds the navigation-graph form, keeping the callback and both states so the settings route
     * can hand them on to ProductScreenLambda.
     */
    constructor(
        controller: NavHostController,
        callback: Function0<Unit>,
        visibleState: MutableState<*>,
        uriState: MutableState<*>
    ) : this(2, callback, controller, visibleState, uriState)

    /**
     * Dispatches on kind and casts source to the input that kind expects; a source or field of the
     * wrong type makes its cast throw ClassCastException.
     */
    override fun invoke(source: Any?): Any? {
        when (kind) {
            0 -> {
                val list = source as LazyListScope
                // In this kind all four fields must hold zero-argument functions, each becoming
                // the click handler of one item, in the order new sale, add product, add expense,
                // add customer.
                list.item { NewSaleActionItem(callback as () -> Unit) }
                list.item { AddProductActionItem(controller as () -> Unit) }
                list.item { AddExpenseActionLambda(visibleState as () -> Unit)(this) }
                list.item { AddCustomerActionLambda(uriState as () -> Unit)(this) }
            }

            1 -> {
                // Source is the permission-to-granted map; a missing key reads as null and so
                // counts as not granted.
                val result = source as Map<String?, Boolean?>
                val grantedCamera = result.get("android.permission.CAMERA") == true
                // From Android 10 on, storage access is not required for the camera capture
                val grantedStorage =
                    result.get(if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES" else "android.permission.READ_EXTERNAL_STORAGE") == true || Build.VERSION.SDK_INT >= 29
                // Example: on API 30 with camera granted and storage denied, grantedStorage is
                // still true because 30 >= 29, so capture goes ahead if the request flag is still
                // set; on API 28 the same answer stops here. The flag is read before it is cleared
                // below, and it is cleared whether or not anything launched.
                if (grantedCamera && grantedStorage && (visibleState as MutableState<Boolean>).value) {
                    // Context sits in callback for this kind; the new URI is written to uriState
                    // before launch, so it is already held in state when the capture result comes
                    // back.
                    val uri = ImageUriProvider.createUri(callback as Context)
                    (uriState as MutableState<Uri?>).value = uri
                    (controller as LauncherWrapper<Uri, Boolean>).launch(uri)
                }
                (visibleState as MutableState<Boolean>).value = false
            }

            2 -> {
                // The controller field is shadowed by a typed local; routes with {name} segments
                // carry path arguments, and invoices/create takes saleId as a query-style
                // argument.
                val graphBuilder = source as NavGraphBuilder
                val controller = this.controller as NavHostController
                // Each route passes the controller and a fixed number to NavRouteContent or
                // NavigationLambda; the numbers are not in route order and the two classes reuse
                // values, e.g. 6 for product/add and for expenses/add, so a moved line must keep
                // its number.
                graphBuilder.composable(route = "dashboard") { NavRouteContent(controller, 15)(this, it) }
                graphBuilder.composable(route = "inventory", content = { NavRouteContent(controller, 26)(this, it) })
                graphBuilder.composable(route = "product/add") { NavigationLambda(controller, 6)(this, it) }
                graphBuilder.composable(route = "product/edit/{productId}") { NavigationLambda(controller, 8)(this, it) }
                graphBuilder.composable(route = "product/detail/{productId}") { NavigationLambda(controller, 9)(this, it) }
                graphBuilder.composable(route = "sales") { NavigationLambda(controller, 10)(this, it) }
                graphBuilder.composable(route = "sales/record") { NavigationLambda(controller, 11)(this, it) }
                graphBuilder.composable(route = "sales/edit/{saleId}") { NavigationLambda(controller, 12)(this, it) }
                graphBuilder.composable(route = "sales/detail/{saleId}") { NavigationLambda(controller, 13)(this, it) }
                graphBuilder.composable(route = "expenses", content = { NavRouteContent(controller, 5)(this, it) })
                graphBuilder.composable(route = "expenses/add", content = { NavRouteContent(controller, 6)(this, it) })
                graphBuilder.composable(route = "expenses/edit/{expenseId}", content = { NavRouteContent(controller, 7)(this, it) })
                graphBuilder.composable(route = "customers", content = { NavRouteContent(controller, 8)(this, it) })
                graphBuilder.composable(route = "customers/add", content = { NavRouteContent(controller, 9)(this, it) })
                graphBuilder.composable(route = "customers/edit/{customerId}", content = { NavRouteContent(controller, 10)(this, it) })
                graphBuilder.composable(route = "customers/import", content = { NavRouteContent(controller, 11)(this, it) })
                graphBuilder.composable(route = "collections", content = { NavRouteContent(controller, 12)(this, it) })
                graphBuilder.composable(route = "collections/add", content = { NavRouteContent(controller, 13)(this, it) })
                graphBuilder.composable(route = "collections/edit/{collectionId}", content = { NavRouteContent(controller, 14)(this, it) })
                // Routes with two placeholders, such as the order route below, get both arguments
                // from the back stack entry passed in as it.
                graphBuilder.composable(route = "collections/{collectionId}/chat", content = { NavRouteContent(controller, 16)(this, it) })
                graphBuilder.composable(route = "collections/{collectionId}/responses", content = { NavRouteContent(controller, 17)(this, it) })
                graphBuilder.composable(route = "collections/{collectionId}/order/{responseId}", content = { NavRouteContent(controller, 18)(this, it) })
                graphBuilder.composable(route = "invoices", content = { NavRouteContent(controller, 19)(this, it) })
                graphBuilder.composable(route = "invoices/create?saleId={saleId}", content = { NavRouteContent(controller, 20)(this, it) })
                graphBuilder.composable(route = "invoices/detail/{invoiceId}", content = { NavRouteContent(controller, 21)(this, it) })
                graphBuilder.composable(route = "invoices/settings", content = { NavRouteContent(controller, 22)(this, it) })
                graphBuilder.composable(route = "reports", content = { NavRouteContent(controller, 23)(this, it) })
                graphBuilder.composable(route = "tools", content = { NavRouteContent(controller, 24)(this, it) })
                graphBuilder.composable(route = "tools/price-calculator", content = { NavRouteContent(controller, 25)(this, it) })
                graphBuilder.composable(route = "tools/break-even", content = { NavRouteContent(controller, 27)(this, it) })
                graphBuilder.composable(route = "tools/investment-recovery", content = { NavRouteContent(controller, 28)(this, it) })
                graphBuilder.composable(route = "tools/stock-estimator", content = { NavRouteContent(controller, 29)(this, it) })
                // Settings is the only route that uses the stored callback and the two states,
                // passing them with kind 1 to ProductScreenLambda; here the states are cast only
                // to MutableState of any value type.
                graphBuilder.composable(route = "settings") {
                    ProductScreenLambda(
                        1,
                        callback as () -> Unit,
                        controller,
                        visibleState as MutableState<*>,
                        uriState as MutableState<*>
                    )(this, it)
                }
                graphBuilder.composable(route = "settings/edit-profile") {
                    NavigationLambda(controller, 0)(this, it)
                }
                graphBuilder.composable(route = "settings/edit-company") {
                    NavigationLambda(controller, 1)(this, it)
                }
                graphBuilder.composable(route = "settings/category-management") {
                    NavigationLambda(
                        controller,
                        2
                    )(this, it)
                }
                graphBuilder.composable(route = "product/category-management") {
                    NavigationLambda(
                        controller,
                        3
                    )(this, it)
                }
                graphBuilder.composable(route = "settings/backup-management") {
                    NavigationLambda(
                        controller,
                        4
                    )(this, it)
                }
                graphBuilder.composable(route = "settings/ui-scale") {
                    NavigationLambda(
                        controller,
                        5
                    )(this, it)
                }
                // Across this branch the NavigationLambda numbers cover 0 through 13 once each,
                // and the NavRouteContent numbers cover 5 through 29 once each.
                graphBuilder.composable(route = "settings/usage-limits") {
                    NavigationLambda(
                        controller,
                        7
                    )(this, it)
                }
            }

            else -> {
                // Any kind other than 0, 1 or 2 lands here, with source as the list of picked
                // contacts.
                val list = source as List<Contact>
                val viewModel = callback as InitialSetupViewModel
                // One addCustomer call per contact, in list order, copying name, phone and email;
                // an empty list makes no calls but still resets the three states below.
                for (element in list) {
                    viewModel.addCustomer(Customer(name = element.name, phone = element.phone, email = element.email))
                }
                (controller as MutableState<Boolean>).value = false
                (visibleState as MutableState<Boolean>).value = false
                (uriState as MutableState<Float>).value = 0.0f
            }
        }
        // Every kind returns Unit, so callers get no result value.
        return Unit
    }
}
