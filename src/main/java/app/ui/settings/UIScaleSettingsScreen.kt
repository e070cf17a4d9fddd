/*
 * Builds the global UI scale settings screen: it reads the stored scale from UiPreferencesStore as
 * a flow, mirrors it into a local editable state, and passes that state, the store, a coroutine
 * scope and a message flag to the list content inside a Scaffold. An entry animation slides the
 * content up from 30 dp to 0 and fades it in after a short delay. The three card composables wrap
 * control, preview and tips content in shared card styling.
 */
package app.ui.settings

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import flowfilter.UiPreferencesStore
import app.ui.components.UnifiedCard
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.theme.Dimens as AppDimens // the Java twin AppDimens holds floats; Kotlin reads the Dp values

/**
 * 🎨 PANTALLA GLOBAL DE ESCALA UI
 */
@Composable
fun UIScaleSettingsScreen(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // The store is created once per composition through remember, so recompositions reuse the same
    // instance.
    val ui = remember { UiPreferencesStore(context) }
    val globalScale by ui.globalScaleFlow.collectAsState(1.0)
    // Keyed on globalScale, so each time the flow emits a new stored value the local state is
    // recreated from it, replacing any local edit.
    val scale = remember(globalScale) { mutableStateOf(globalScale) }
    val showMsg = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    
    // Animaciones de entrada
    var visible by remember { mutableStateOf(false) }
    
    // Runs once on first composition; setting visible after 100 ms starts both animations from
    // their hidden values.
    LaunchedEffect(Unit) {
        delay(100) // Pequeña pausa para transición
        visible = true
    }
    
    val slideUpAnim = animateDpAsState(
        targetValue = if (visible) 0.dp else 30.dp,
        animationSpec = tween(
            durationMillis = 600,
            easing = EaseOutCubic
        ),
        label = "slideIn"
    )
    
    val fadeAnim = animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(
            durationMillis = 800,
            easing = EaseOutCubic
        ),
        label = "fadeIn"
    )

    Scaffold(
        containerColor = MaterialTheme.colorScheme.background
    ) { paddingValues ->
        UiScaleListContent(modifier, slideUpAnim, fadeAnim, scale, scope, ui, context, showMsg, paddingValues)
    }


    // The toast effect is keyed on the flag value, so it runs when the flag becomes true and does
    // not run again while it stays true.
    if (showMsg.value) {
        LaunchedEffect(showMsg.value) {
            ScaleAppliedToast(context)
        }
    }
}

@Composable
fun ScaleControlCard(
    scale: Double,
    onScaleChange: (Double) -> Unit,
    onReset: () -> Unit
) {
    UnifiedCard(modifier = Modifier.fillMaxWidth()) { ScaleControlCardContent(scale, onScaleChange, onReset) }
}

@Composable
fun ScalePreviewCard(scale: Double) {
    UnifiedCard(modifier = Modifier.fillMaxWidth()) { ScalePreviewCardContent(scale) }
}

@Composable
fun ScaleTipsCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = AppDimens.cardShape,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = AppDimens.smallSpacing
        )
    ) { ScaleTipsCardContent() }
}
