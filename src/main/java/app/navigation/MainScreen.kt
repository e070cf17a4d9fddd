package app.navigation

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.auth.AuthViewModel
import com.elveno.app.MainActivity
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch
import flowfilter.UiPreferencesStore
import app.ui.components.AccountDialog
import app.ui.components.ConnectivityBanner
import app.ui.components.GlobalToast
import app.ui.components.MainBottomSheet
import app.ui.components.PermissionUtils

/**
 * 🏛️ MAIN SCREEN WRAPPER
 * ================================================================================
 * Contenedor principal con Bottom Sheet, Navegación y Slots de UI Global.
 *
 * **Responsabilidades:**
 * - Orquestar el Scaffold principal y el NavHost.
 * - Gestionar el estado de los diálogos globales (Cuenta, Menú).
 * - Inyectar casos de uso de inicialización (ej: CheckAndScheduleReminderUseCase).
 * - Tracking de navegación.
 */
@Composable
fun MainScreen(
    modifier: Modifier = Modifier,
    onAuthenticated: () -> Unit = {}
) {
    val navController = rememberNavController()
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = currentBackStackEntry?.destination
    
    // 🎯 BOTTOM SHEET STATE - Controla la visibilidad del menú lateral
    val bottomSheetState = remember { mutableStateOf(false) }
    var isBottomSheetVisible by bottomSheetState
    
    // 🎯 ACCOUNT DIALOG STATE - Controla la visibilidad del diálogo de cuenta
    val accountDialogState = remember { mutableStateOf(false) }
    var showAccountDialog by accountDialogState

    // Controla la visibilidad de la pantalla de perfil superpuesta
    var showProfileScreen by remember { mutableStateOf(false) }
    
    // 🎯 NOTIFICATION PERMISSION HANDLER - Gestiona el permiso de notificaciones
    val context = LocalContext.current
    // The use case is resolved once through the Hilt entry point on the application context, so
    // recompositions reuse the same instance and no Activity context is retained by it.
    val checkAndScheduleReminderUseCase = remember {
        context.applicationContext.let { appContext ->
            EntryPointAccessors.fromApplication(
                appContext,
                MainScreenEntryPoint::class.java
            ).checkAndScheduleReminderUseCase()
        }
    }

    // Monitores de pedidos, chat, stock y límites del usuario con sesión (NotificationStarter)
    val limitNotifier = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, MainScreenEntryPoint::class.java).limitNotifier()
    }

    val requestNotificationPermission = PermissionUtils.rememberNotificationPermissionHandler(
        onGranted = NotificationPermissionResult.GRANTED,
        onDenied = NotificationPermissionResult.DENIED
    )

    // Keyed on Unit, this runs once when MainScreen enters composition: the permission prompt is
    // requested first, then the reminder check runs, whatever the user answers, since both
    // permission callbacks only log the answer.
    LaunchedEffect(Unit) {
        NotificationStarter(limitNotifier, requestNotificationPermission).start()
        checkAndScheduleReminderUseCase()
    }

    // Abierta desde el aviso de límite (MainActivity): a los límites de uso
    val activity = context as? MainActivity
    LaunchedEffect(activity?.openUsageLimits) {
        if (activity?.openUsageLimits == true) {
            activity.openUsageLimits = false
            NavigateToUsageLimits(navController)()
        }
    }

    // Remembered so the same store instance is used by the logout action across recompositions.
    val uiPreferencesStore = remember { UiPreferencesStore(context) }
    val authViewModel = hiltViewModel<AuthViewModel>()
    
    // ========================================================================
    // 📊 REMEMBER SCREEN TRACKING VIEW MODEL FOR HILT INJECTION
    // Conecta ScreenTrackingHolder al Composable
    // ========================================================================
    val screenTrackingViewModel = hiltViewModel<ScreenTrackingHolder>()
    
    // ========================================================================
    // 📊 SCREEN TRACKING (automático al cambiar destino)
    // Registra cada pantalla vista
    // ========================================================================
    LaunchedEffect(currentDestination?.route) {
        // The effect is keyed on the route string, so it fires again only when the route changes;
        // a null destination, as before the graph is set, records nothing.
        currentDestination?.let { destination ->
            screenTrackingViewModel.trackNavigationEvent(destination)
        }
    }
    
    // ========================================================================
    // ✨ CONTENT ANIMATION STATE - Efectos de entrada sincronizados
    // ========================================================================
    var targetState by remember { mutableStateOf(false) }
    // Flipping the flag after the first frame gives the animations below a start value to move
    // from; if the flag started as true, nothing would animate.
    LaunchedEffect(Unit) {
        targetState = true
    }
    
    // Slides the top bar from 20 dp below to 0 over 600 ms, while the fade below runs 800 ms, so
    // the bar settles in place before it is fully opaque.
    val animatedY by androidx.compose.animation.core.animateDpAsState(
        targetValue = if (targetState) 0.dp else 20.dp,
        animationSpec = tween(durationMillis = 600, easing = androidx.compose.animation.core.EaseOutCubic),
        label = "slideIn"
    )
    
    val animatedAlpha by androidx.compose.animation.core.animateFloatAsState(
        targetValue = if (targetState) 1f else 0f,
        animationSpec = tween(durationMillis = 800, easing = androidx.compose.animation.core.EaseOutCubic),
        label = "fadeIn"
    )

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // These are remembered inside the Box so the snackbar host, the logout flag and the
        // coroutine scope survive recomposition; the scope is cancelled when this composable
        // leaves, which would also stop a pending logout.
        val snackbarHostState = remember { SnackbarHostState() }
        // Controla la visibilidad de la confirmación de cierre de sesión
        var showLogoutDialog by remember { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()
        Scaffold(
            containerColor = Color.Transparent,
            snackbarHost = { androidx.compose.material3.SnackbarHost(snackbarHostState) },
            contentWindowInsets = WindowInsets.systemBars,
            topBar = {
                MainTopBar(
                    currentDestination = currentDestination,
                    backStackEntry = currentBackStackEntry,
                    navController = navController,
                    modifier = Modifier.graphicsLayer {
                        // Aplicar efectos suaves de entrada: fade-in + slide-up
                        translationY = animatedY.toPx()
                        // Both values are read inside the graphicsLayer block, so each animation
                        // frame updates only the layer instead of recomposing MainTopBar.
                        alpha = animatedAlpha
                    },
                    onMenuClick = { isBottomSheetVisible = true },
                    onAccountClick = { showAccountDialog = true }
                )
            }
        ) { innerPadding ->
            MainNavHostContent(
                navController = navController,
                onAuthenticated = onAuthenticated,
                selectedItem = accountDialogState,
                isMenuOpen = bottomSheetState
            )(innerPadding)
        }

        // Menú inferior con las opciones principales
        MainBottomSheet(
            isVisible = isBottomSheetVisible,
            onDismiss = { isBottomSheetVisible = false },
            onNavigate = { route ->
                isBottomSheetVisible = false
                if (currentDestination?.route != route) {
                    // Navigation is skipped when the chosen route is already the current one, so
                    // picking the active entry in the sheet only closes it and never stacks a
                    // duplicate of the same screen on the back stack.
                    navController.navigate(route)
                }
            },
            currentRoute = currentDestination?.route
        )

        // Diálogo para mostrar información la cuenta
        AccountDialog(
            isVisible = showAccountDialog,
            onDismiss = { showAccountDialog = false },
            onProfileClick = { showProfileScreen = true },
            onLogoutClick = { showLogoutDialog = true }
        )

        // Confirmación de cierre de sesión
        if (showLogoutDialog) {
            // Only rendered while the flag is set; dismissing or cancelling resets the flag
            // without touching stored preferences.
            AlertDialog(
                onDismissRequest = { showLogoutDialog = false },
                title = { Text("Cerrar sesión") },
                text = { Text("¿Deseas cerrar sesión?") },
                confirmButton = {
                    TextButton(onClick = {
                        showLogoutDialog = false
                        coroutineScope.launch {
                            // The preference store is cleared before the profile overlay closes
                            // and the snackbar appears, so the "Sesión cerrada" message only shows
                            // once the data is gone; if clear() throws, the overlay stays open and
                            // no snackbar is shown.
                            uiPreferencesStore.clear()
                            authViewModel.authRepository.signOut()
                            showProfileScreen = false
                            snackbarHostState.showSnackbar("Sesión cerrada")
                            onAuthenticated()
                        }
                    }) { Text("Cerrar sesión") }
                },
                dismissButton = {
                    TextButton(onClick = { showLogoutDialog = false }) { Text("Cancelar") }
                }
            )
        }

        // Pantalla de perfil superpuesta sobre el contenido
        if (showProfileScreen) {
            // Declared after the Scaffold and dialogs, so in the Box it draws above the main
            // content; the near-opaque background keeps the screen below faintly visible.
            Surface(
                color = MaterialTheme.colorScheme.background.copy(alpha = 0.98f)
            ) {
                ProfileScreenContent(onBack = { showProfileScreen = false })
            }
        }

        // Placed after the profile overlay so the connectivity banner stays visible on top of it,
        // aligned to the top centre.
        ConnectivityBanner(modifier = Modifier.align(Alignment.TopCenter))
        
        // ========================================================================
        // 🎨 APP TOAST GLOBAL - Sistema de notificaciones visuales
        // ========================================================================
        // Toast global superpuesto sobre el contenido
        GlobalToast()
    }
}
