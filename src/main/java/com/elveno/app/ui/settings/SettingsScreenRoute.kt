package com.elveno.app.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.settings.SettingsActions
import app.ui.settings.SettingsScreen

/**
 * The "settings" route's screen with its ten callbacks in the route's order (back, logout, edit
 * profile, edit company, backup, categories, UI scale, usage limits and the two toggles).
 */
@Composable
fun settingsScreen(
    onBack: () -> Unit,
    onLoggedOut: () -> Unit,
    onEditProfile: () -> Unit,
    onEditCompany: () -> Unit,
    onBackupData: () -> Unit,
    onCategoryManagement: () -> Unit,
    onUiScale: () -> Unit,
    onUsageLimits: () -> Unit,
    onExtraAction: () -> Unit,
    onMoreAction: () -> Unit,
    modifier: Modifier,
    viewModel: SettingsActions
) = SettingsScreen(onBack = onBack, onLoggedOut = onLoggedOut, onEditProfile = onEditProfile, onEditCompany = onEditCompany,
    onBackupData = onBackupData, onExtraAction = onExtraAction, onMoreAction = onMoreAction, onCategoryManagement = onCategoryManagement,
    onUiScale = onUiScale, onUsageLimits = onUsageLimits, modifier = modifier, viewModel = viewModel)
