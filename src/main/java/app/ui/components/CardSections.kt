package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens

/** Cuerpo centrado de una tarjeta, con el espaciado común entre sus hijos. */
@Composable
fun cardContentSpacing(content: @Composable ColumnScope.() -> Unit) = Column(
    Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
    horizontalAlignment = Alignment.CenterHorizontally,
    content = content
)

/** Círculo de 72 dp que centra el icono o emoji de la tarjeta. */
@Composable
fun cardIconSection(content: @Composable BoxScope.() -> Unit) = Box(
    Modifier.size(72.dp).background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
    contentAlignment = Alignment.Center,
    content = content
)
