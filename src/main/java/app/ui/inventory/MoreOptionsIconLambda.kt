package app.ui.inventory

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

/**
 * Icono de "más opciones"
 */
internal val MoreOptionsIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.MoreVert,
        contentDescription = "M\u00e1s opciones",
        modifier = Modifier.size(Dimens.iconSize)
    )
}
