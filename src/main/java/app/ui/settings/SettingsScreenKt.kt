/*
 * Builds the settings screen in Compose from card wrappers, a titled section column and an action
 * button, all sharing the AppShapes shapes and surface colours. SettingsScreen collects the view
 * model's state flows and runs one-time effects when it enters composition. It drives a
 * slide-and-fade entrance from a single visible flag, derives the export/import progress values,
 * and hands these as State objects to SettingsScreenContent inside a Scaffold. The cards and
 * options only emit UI and report clicks through their lambdas, so every action goes back to the
 * caller or to SettingsActions.
 */
package app.ui.settings

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material.icons.outlined.Backup
import androidx.compose.material.icons.outlined.CloudUpload
import androidx.compose.material.icons.outlined.Inventory
import androidx.compose.material.icons.outlined.TrendingUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.theme.CardMotion
import app.ui.theme.Dimens as AppShapes // the Java twin AppShapes holds floats; Kotlin reads the Dp values
import com.elveno.app.R
import com.elveno.app.domain.model.User

/**
 * Wraps ProfileCardContent in a full-width clickable card; user may be null and is passed on
 * unchanged, so the content decides what a missing user shows. The shadow uses the same cardShape
 * as the card so its outline follows the card's corners, and its elevation is taken from the
 * cardPadding dimension.
 */
@Composable
internal fun ModernProfileCard(
    user: User?,
    context: Context,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = AppShapes.cardPadding,
                shape = AppShapes.cardShape
            )
            .clickable { onClick() },
        shape = AppShapes.cardShape,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        ProfileCardContent(user = user)
    }
}

/**
 * Same chrome as ModernProfileCard (shadow, shape, surface colour, whole-card click) but fills it
 * with CompanyCardContent.
 */
@Composable
internal fun ModernCompanyCard(
    user: User?,
    context: Context,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = AppShapes.cardPadding,
                shape = AppShapes.cardShape
            )
            .clickable { onClick() },
        shape = AppShapes.cardShape,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        CompanyCardContent(user = user)
    }
}

/**
 * Private, content-agnostic form of the same card chrome; in this file only SettingsOption builds
 * on it.
 */
@Composable
private fun SettingsCard(
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = AppShapes.cardPadding,
                shape = AppShapes.cardShape
            )
            .clickable { onClick() },
        shape = AppShapes.cardShape,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        content()
    }
}

/**
 * Expression body returns whatever SettingsCard emits; icon, title and subtitle go straight to
 * SettingsOptionContent and the click goes to the card.
 */
@Composable
internal fun SettingsOption(
    icon: ImageVector,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) = SettingsCard(onClick = onClick) {
    SettingsOptionContent(icon = icon, title = title, subtitle = subtitle)
}

/**
 * fillMaxWidth is appended after the caller's modifier, so the button always spans its parent.
 * isDestructive only switches the container colour: true gives the theme's error colour (the
 * logout button passes true), false gives primary.
 */
@Composable
internal fun SettingsActionButton(
    text: String,
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isDestructive: Boolean = false
) {
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = AppShapes.buttonShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (isDestructive) {
                MaterialTheme.colorScheme.error
            } else {
                MaterialTheme.colorScheme.primary
            }
        )
    ) {
        ActionButtonContent(icon = icon, text = text)
    }
}

/**
 * Lower-case alias that forwards both arguments unchanged to SettingsSection, so both names render
 * identical output.
 */
@Composable
internal fun settingsSection(title: String, content: @Composable () -> Unit) = SettingsSection(title, content)

/** Sección de sesión: cerrar sesión con las acciones de ajustes. */
@Composable
internal fun ActionsSectionContent(actions: SettingsActions, onSignOutClicked: () -> Unit) = SettingsActionButton(
    text = LocalContext.current.getString(R.string.logout_session_button), icon = Icons.AutoMirrored.Outlined.Logout,
    isDestructive = true, onClick = { actions.logout(onSignOutClicked) }, modifier = Modifier.fillMaxWidth())

/**
 * The title and every child that content emits land in one Column, so spacedBy(AppShapes.spacing)
 * puts the same gap between the title and each child. The title gets a 4.dp horizontal inset in
 * bold primary titleMedium.
 */
@Composable
internal fun SettingsSection(title: String, content: @Composable () -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppShapes.spacing),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.padding(horizontal = 4.dp)
        )
        content()
    }
}

/**
 * onBack and onLoggedOut must be supplied; every other callback defaults to a no-op, so callers
 * pass only the actions they handle. The view model comes from hiltViewModel when none is given
 * and is used only through the SettingsActions type.
 */
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onLoggedOut: () -> Unit,
    onEditProfile: () -> Unit = {},
    onEditCompany: () -> Unit = {},
    onExportProducts: () -> Unit = {},
    onExportMovements: () -> Unit = {},
    onBackupData: () -> Unit = {},
    onImportProducts: () -> Unit = {},
    onExtraAction: () -> Unit = {},
    onMoreAction: () -> Unit = {},
    onCategoryManagement: () -> Unit = {},
    onUiScale: () -> Unit = {},
    onUsageLimits: () -> Unit = {},
    modifier: Modifier = Modifier,
    viewModel: SettingsActions = hiltViewModel()
) {
    // Kept as a State object rather than a delegated value because it is passed on to
    // SettingsScreenContent and read there.
    val userState = viewModel.currentUser.collectAsState()
    val context = LocalContext.current
    // Keyed on Unit, so the load runs once each time the screen enters composition and not again
    // on recomposition.
    LaunchedEffect(Unit) {
        LoadDataLauncher(viewModel = viewModel).load()
    }
    val isLoadingSettings by viewModel.isLoadingSettings.collectAsState()
    val isExporting by viewModel.isExporting.collectAsState()
    val isImporting by viewModel.isImporting.collectAsState()
    val showActivationDialog by viewModel.showActivationDialog.collectAsState()
    val activationCode by viewModel.activationCode.collectAsState()
    val activationMessage by viewModel.activationMessage.collectAsState()
    val activationInProgress by viewModel.activationInProgress.collectAsState()
    val resetPasswordMessage by viewModel.resetPasswordMessage.collectAsState()
    val showResetPasswordSection by viewModel.showResetPasswordSection.collectAsState()
    val showLoginCodeDialog by viewModel.showLoginCodeDialog.collectAsState()
    val lastLoginCode by viewModel.lastLoginCode.collectAsState()
    val showChangePasswordDialog by viewModel.showChangePasswordDialog.collectAsState()
    val changeCurrentPassword by viewModel.changeCurrentPassword.collectAsState()
    val changeNewPassword by viewModel.changeNewPassword.collectAsState()

    // Starts false, so both animations below begin at their hidden values (30.dp lower, alpha 0);
    // the lambda given to SetVisibleLauncher is the only writer shown.
    var visible by remember { mutableStateOf(false) }
    
    // Starts the entrance animation
    LaunchedEffect(Unit) {
        SetVisibleLauncher(state = visible) { visible = it }
    }

    // Slides from 30.dp to 0.dp over 500 ms when visible turns true, and back if it turns false.
    val offsetY = animateDpAsState(
        targetValue = if (visible) 0.dp else 30.dp,
        animationSpec = tween(500, easing = CardMotion.easing),
        label = "slideIn"
    )

    // Fades from 0 to 1 over 800 ms, so the fade finishes 300 ms after the slide when both start
    // together.
    val alpha = animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(800, easing = EaseOutCubic),
        label = "fadeIn"
    )

    LaunchedEffect(Unit) {
        // onBack is wrapped in a lambda and handed to EmptyEffect inside a once-keyed effect, so
        // this happens once per entry into composition.
        EmptyEffect { onBack() }
    }

    // Progreso y resultado de la exportación o importación, para la fila de resultado de la lista
    val isLoading = remember { derivedStateOf { isExporting || isImporting } }
    // Import wins when both flags are set: isImporting true gives the import text even if
    // exporting is also true; otherwise the export text is shown, including when nothing is
    // running.
    val progressMessage = remember { derivedStateOf { if (isImporting) "Importando productos..." else "Exportando archivo..." } }
    val exportMessage = viewModel.exportMessage.collectAsState()
    // These two stay as State objects and go to SettingsScreenContent together with isLoading and
    // progressMessage. That function is called with the Scaffold's inner padding, so the list is
    // laid out inside it.
    val exportedFile = viewModel.exportedFile.collectAsState()

    // The list scrolls, so every section is reachable on a phone screen.
    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        SettingsScreenContent(modifier, offsetY, alpha, context, onEditProfile, onEditCompany, userState, onBackupData,
            onCategoryManagement, onUsageLimits, onUiScale, isLoading, progressMessage, exportMessage, exportedFile, viewModel, onLoggedOut)(padding)
    }
}
