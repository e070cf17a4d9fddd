/*
 * Shows the settings list as a LazyColumn inside the given padding. The list is moved vertically
 * by spacing and faded by alpha, and both values are read from State on every composition. Its
 * items come from SettingsListContent, which receives the selected value, the scope, the
 * preferences store, the context and the dialog flag as they were passed in.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import app.ui.theme.Dimens
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun UiScaleListContent(
    modifier: Modifier,
    spacing: State<Dp>,
    alpha: State<Float>,
    selectedTab: MutableState<Double>,
    scope: CoroutineScope,
    onAction: UiPreferencesStore,
    context: Context,
    showDialog: MutableState<Boolean>,
    paddingValues: PaddingValues,
) {
    // Padding is applied before fillMaxSize, so the list fills what remains inside paddingValues.
    // The offset moves the list as drawn without changing the space it takes up, so a spacing of
    // 20.dp shifts it 20.dp down and can push its bottom past the padded area.
    LazyColumn(
        modifier = modifier
            .padding(paddingValues)
            .fillMaxSize()
            .offset(y = spacing.value)
            .alpha(alpha.value),
        contentPadding = PaddingValues(Dimens.padding),
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(Dimens.largeSpacing),
        content = SettingsListContent(
            selectedTab,
            scope,
            onAction,
            context,
            showDialog,
            2,
        ),
    )
}
