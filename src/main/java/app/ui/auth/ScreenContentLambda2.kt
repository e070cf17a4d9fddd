/*
 * Renders one of fifteen screens or widgets, chosen by the integer variant, and casts the three
 * untyped arguments to the types that target needs. Argument positions do not follow a single
 * pattern. Usually first is a callback or label, second a Modifier, and third a view model, data
 * or content. Each caller must pass values whose runtime types match the chosen variant.
 */
package app.ui.auth

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composables.ProductTile
import app.ui.components.UnifiedStatsCard
import app.ui.composables.ActionDialog
import app.ui.settings.PhotoSourceDialogState
import app.ui.customers.ContactImportList
import app.ui.components.UnifiedCard
import app.ui.dashboard.DashboardCardGrid
import app.ui.screens.CategoryPicker
import app.ui.onboarding.OnboardingScreen
import app.ui.onboarding.OnboardingViewModel
import app.ui.screens.InfoRow
import app.ui.settings.BackupRestoreScreen
import app.ui.settings.BackupViewModel
import app.ui.settings.EditCompanyScreen
import app.ui.settings.BusinessProfileViewModel
import app.ui.setup.InitialSetupScreen
import app.ui.setup.InitialSetupViewModel
import app.ui.settings.UsageLimitsScreen
import app.ui.usage.UsageLimitsDialog
import app.ui.settings.UsageLimitsViewModel
import com.elveno.app.domain.model.ExpenseCategory
import com.elveno.app.domain.model.Product

// Shared content lambda: [variant] selects which screen receives the three captured values.
@Suppress("UNCHECKED_CAST")
@Composable
public fun ScreenContentLambda2(variant: Int, first: Any?, second: Any?, third: Any?) {
    // Variants 0 to 13 each map to one target. Any other value, negatives included, falls through
    // to the usage limits screen.
    when (variant) {
        0 -> DataRestorationScreen(/* onBack = */ first as () -> Unit, /* modifier = */ second as Modifier, /* viewModel = */ third as DataRestorationViewModel)
        // Third is the product and first its click callback, so the casts reorder the arguments to
        // match the tile's parameters.
        1 -> ProductTile(third as Product, first as () -> Unit, second as Modifier)
        2 -> UnifiedStatsCard(first as String, third as List<Nothing>, second as Modifier)
        3 -> ActionDialog(first as () -> Unit, second as () -> Unit, third as PhotoSourceDialogState)
        4 -> ContactImportList(third as List<Nothing>, first as () -> Unit, second as Modifier)
        5 -> DashboardCardGrid(first as List<Nothing>, second as Modifier, third as @Composable () -> Unit)
        // The third value is invoked inside the trailing lambda, so it becomes the card's body
        // content.
        6 -> UnifiedCard(second as Modifier, first as () -> Unit) { (third as @Composable () -> Unit)() }
        7 -> CategoryPicker(first as ExpenseCategory, third as (ExpenseCategory) -> Unit, second as Modifier)
        8 -> OnboardingScreen(first as () -> Unit, second as Modifier, third as OnboardingViewModel)
        9 -> InfoRow(first as String, third as String, second as Modifier)
        10 -> BackupRestoreScreen(first as () -> Unit, second as Modifier, third as BackupViewModel)
        11 -> InitialSetupScreen(first as () -> Unit, second as Modifier, third as InitialSetupViewModel)
        // The same first callback fills both of the first two parameters, so both actions run one
        // handler.
        12 -> EditCompanyScreen(first as () -> Unit, first as () -> Unit, second as Modifier, third as BusinessProfileViewModel)
        // Both callbacks come from first and second, so this variant takes no Modifier.
        13 -> UsageLimitsDialog(first as () -> Unit, second as () -> Unit, third as UsageLimitsViewModel)
        else -> UsageLimitsScreen(first as () -> Unit, second as Modifier, third as UsageLimitsViewModel)
    }
}
