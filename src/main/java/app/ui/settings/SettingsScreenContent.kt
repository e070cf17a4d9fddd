/*
 * Lays out the Settings scaffold body as a single lazy list whose entries come from
 * SettingsListContent. That list is built from the callbacks and states held here. The whole list
 * is shifted down by contentOffsetY and faded by headerAlpha, so every entry moves and fades
 * together. The State<*> values are never read in this class; they are only forwarded.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens as AppShapes // the Java twin AppShapes holds floats; Kotlin reads the Dp values

/**
 * Contenido del Scaffold de Settings: lista desplazada y atenuada según el estado recibido.
 */
internal class SettingsScreenContent(
  private val modifier: Modifier,
  private val contentOffsetY: State<Dp>,
  private val headerAlpha: State<Float>,
  private val context: Context,
  private val onEditProfileClick: () -> Unit,
  private val onEditCompanyClick: () -> Unit,
  private val userState: State<*>,
  private val onBackupClick: () -> Unit,
  private val onUiScaleClick: () -> Unit,
  private val onNotificationsClick: () -> Unit,
  private val onAboutClick: () -> Unit,
  private val themeState: State<*>,
  private val fontScaleState: State<*>,
  private val notificationsState: State<*>,
  private val syncState: State<*>,
  private val actions: SettingsActions,
  private val onLogoutClick: () -> Unit
) {
  /**
   * Modifier order matters here. The scaffold padding is applied before offset, so the inset is
   * kept while the padded list moves. The background comes after alpha, so it fades with the items
   * instead of staying opaque. Reading contentOffsetY.value and headerAlpha.value in this call
   * makes it recompose when either one changes. The content padding leaves 16 dp at the sides and
   * bottom and none at the top.
   */
  @Composable
  operator fun invoke(padding: PaddingValues) {
    // LazyColumn principal con contenido desplazado
    LazyColumn(
      modifier = modifier
        .padding(padding)
        .fillMaxSize()
        .offset(y = contentOffsetY.value)
        .alpha(headerAlpha.value)
        .background(MaterialTheme.colorScheme.background),
      contentPadding = PaddingValues(
        start = 16.dp,
        top = 0.dp,
        end = 16.dp,
        bottom = 16.dp
      ),
      verticalArrangement = Arrangement.spacedBy(AppShapes.avatarSize),
      content = SettingsListContent(
        context,
        onEditProfileClick,
        onEditCompanyClick,
        userState,
        onBackupClick,
        onUiScaleClick,
        onNotificationsClick,
        onAboutClick,
        themeState,
        fontScaleState,
        notificationsState,
        syncState,
        actions,
        onLogoutClick)
    )
  }
}
