package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Texts of the profile and company-logo forms, as the content the Java holders keep: the field
 * labels, the save label and the photo/logo source dialogs' title and text.
 */
object QuickActionsItem {
    @JvmField val quickActionsDialogLambda: @Composable () -> Unit = { Text("Nombre") }
    @JvmField val quickActionsChipLambda: @Composable () -> Unit = { Text("Correo") }
    @JvmField val quickActionsBadgeLambda: @Composable () -> Unit = { Text("Teléfono") }
    @JvmField val quickActionsMenuLambda: @Composable () -> Unit = { Text("Guardar cambios") }
    @JvmField val quickActionsEmptyLambda: @Composable () -> Unit = { ImageSourceDialogTitle() }
    @JvmField val quickActionsSheetLambda: @Composable () -> Unit = { ImageSourceDialogText() }
    @JvmField val quickActionsTitleLambda: @Composable () -> Unit = { Text("Logo de la empresa") }
    @JvmField val quickActionsDividerLambda: @Composable () -> Unit = { Text("¿Desde dónde quieres elegir el logo?") }
}

/** The name field's icon of the profile form, as the holders keep it. */
object ChipLambdas {
    @JvmField val instance: @Composable () -> Unit = { Icon(Icons.Filled.Person, contentDescription = null) }
}
