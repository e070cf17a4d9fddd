/*
 * Holds four untyped captured values and, when invoked with two arguments, casts them according to
 * kind to render either one product list item or the settings destination. For kind 0 the
 * arguments are a LazyItemScope and an item index; for any other kind they are an
 * AnimatedContentScope and a NavBackStackEntry. Each branch casts first to fourth to the types it
 * needs, so values of other types make a cast fail at composition time.
 */
package app.ui.inventory

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.DashboardNavAction
import app.navigation.NavigateToCategoryManagement
import app.navigation.NavigateToUiScale
import app.navigation.NavigateToUsageLimits
import app.navigation.SettingsNavigation
import app.navigation.SettingsRouteNavigation
import app.navigation.SettingsScreenNavigation
import app.ui.callbacks.ProductCallback
import app.ui.settings.SettingsScreen
import com.elveno.app.domain.model.CustomCategory
import com.elveno.app.domain.model.Product

// kind 0: product list item; any other kind: settings destination of the navigation graph
class ProductScreenLambda(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?) {
    @Composable
    operator fun invoke(p0: Any?, p1: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST") val p0 = p0 as LazyItemScope; @Suppress("UNCHECKED_CAST") val p1 = p1 as Int
                // p1 is the item index into first, which must be a list of Product; an index
                // beyond its size throws.
                val product = (first as List<*>)[p1] as Product
                // second maps custom category ids to categories; a missing id or null entry falls
                // back to "Sin categoría".
                val categoryName = ((second as Map<*, *>)[product.customCategoryId] as CustomCategory?)?.name ?: "Sin categoría"
                // third and fourth are product handlers, each wrapped in a ProductCallback bound
                // to this product.
                ModernProductCard(
                    product,
                    categoryName,
                    ProductCallback(third as (Product) -> Unit, product, 4),
                    ProductCallback(fourth as (Product) -> Unit, product, 5)
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST") val p0 = p0 as AnimatedContentScope; @Suppress("UNCHECKED_CAST") val p1 = p1 as NavBackStackEntry; val navController = second as NavHostController
                BackHandler(onBack = DashboardNavAction(navController, 12))
                val action = first as () -> Unit
                // Keyed on action, this gives SettingsScreen a stable lambda that is rebuilt only
                // when a different action arrives.
                val onAction = remember(action) { { action() } }
                @Suppress("UNCHECKED_CAST") val toggleState = third as MutableState<Boolean>
                // Each call flips the boolean held in third; remembered without keys, the lambda
                // is created once and reused across recompositions.
                val onToggle = remember { { toggleState.value = !toggleState.value } }
                @Suppress("UNCHECKED_CAST") val otherToggleState = fourth as MutableState<Boolean>
                val onOtherToggle = remember { { otherToggleState.value = !otherToggleState.value } }
                SettingsScreen(onBack = DashboardNavAction(navController, 13), onLoggedOut = onAction, onEditProfile = SettingsNavigation(navController), onEditCompany = SettingsRouteNavigation(navController), onBackupData = SettingsScreenNavigation(navController), onExtraAction = onToggle, onMoreAction = onOtherToggle, onCategoryManagement = NavigateToCategoryManagement(navController), onUiScale = NavigateToUiScale(navController), onUsageLimits = NavigateToUsageLimits(navController))
            }
        }
    }
}
