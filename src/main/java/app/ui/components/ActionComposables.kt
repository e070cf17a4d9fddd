package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ActionComposables {
    // Barra superior de formulario: volver, título y las acciones de TopAppBarActionsLambda (ayuda, menú, guardar)
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun formTopAppBar(
        title: String,
        onBack: () -> Unit,
        modifier: Modifier = Modifier,
        onSave: (() -> Unit)? = null,
        saveEnabled: Boolean = true,
        onHelp: (() -> Unit)? = null,
        onMenu: (() -> Unit)? = null,
        actions: @Composable RowScope.() -> Unit = {}
    ) {
        val bar = TopAppBarActionsLambda(actions, onHelp, onMenu, onSave, saveEnabled, "Guardar")
        TopAppBar(
            title = TopAppBarTitle(title),
            modifier = modifier,
            navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Volver") } },
            actions = { with(bar) { invoke() } }
        )
    }
}
