/*
 * Draws a card for restoring data: a heading with a restore icon, a warning in the theme's error
 * color that restoring will replace all local data with the backup's data, and a full-width
 * button. The button reads the observed BackupState to decide whether it is enabled and what it
 * shows. On click it only sets the shared restoreState flag to true, leaving any action to
 * whatever observes that flag.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.UnifiedCard
import app.ui.theme.AppColors
import app.ui.theme.Dimens

/**
 * restoreState is only written here, by the button, and limitsState is only read; each read of its
 * value during composition makes this card recompose when the state changes.
 */
internal class BackupRestoreItemLambda2(
    private val restoreState: MutableState<Boolean>,
    private val limitsState: State<BackupState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        UnifiedCard(Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(Dimens.cardPadding),
                verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Filled.Restore,
                        contentDescription = null,
                        modifier = Modifier.size(Dimens.restoreIconSize),
                        tint = AppColors.primary
                    )
                    Text(
                        text = "Restaurar Datos",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Dimens.smallSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Filled.Warning,
                        contentDescription = null,
                        modifier = Modifier.size(Dimens.warningIconSize),
                        tint = MaterialTheme.colorScheme.error
                    )
                    // The warning row uses the smaller spacing, unlike the heading row above it.
                    Text(
                        text = "La restauraci\u00f3n reemplazar\u00e1 todos los datos locales con los datos del backup.",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // Snapshot used for the enabled check; the button content below reads
                // limitsState.value again instead of this local.
                val state = limitsState.value
                // Enabled only when neither flag is set: isBackingUp false and isRestoring false
                // gives true, while isBackingUp true and isRestoring false gives false, so a
                // restore cannot be started during a backup or a running restore.
                Button(
                    onClick = {
                        restoreState.value = true
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.isBackingUp && !state.isRestoring,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.primary,
                        contentColor = MaterialTheme.colorScheme.onSecondary,
                        disabledContainerColor = Color.Unspecified,
                        disabledContentColor = Color.Unspecified
                    ),
                    content = {
                        if (limitsState.value.isRestoring) {
                            // While isRestoring is true, a spinner replaces the icon and label;
                            // the same flag disables the button, so the spinner only ever appears
                            // on a disabled button.
                            CircularProgressIndicator(modifier = Modifier.size(Dimens.progressIndicatorSize))
                        } else {
                            // The icon is sized with the spacing dimension, and the spacer keeps
                            // it apart from the label.
                            Icon(imageVector = Icons.Filled.Restore, contentDescription = null, modifier = Modifier.size(Dimens.spacing))
                            Spacer(modifier = Modifier.width(Dimens.smallSpacing))
                            Text(text = "Restaurar Datos")
                        }
                    }
                )
            }
        }
    }
}
