package app.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector

/** Campo de texto común: etiqueta, texto de ayuda, icono y mensaje de error opcionales. */
@Composable
fun UnifiedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String = "",
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    leadingIcon: ImageVector? = null,
    isError: Boolean = false,
    supportingText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = if (label.isEmpty()) null else { { Text(label) } },
        placeholder = placeholder?.let { { Text(it) } },
        leadingIcon = leadingIcon?.let { { Icon(it, contentDescription = null) } },
        supportingText = supportingText?.let { { Text(it, color = MaterialTheme.colorScheme.error) } },
        isError = isError,
        keyboardOptions = keyboardOptions,
        shape = Dimens.fieldShape
    )
}

@Composable
fun AppTextField(value: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier = Modifier) =
    UnifiedTextField(value, onValueChange, label, modifier)

@Composable
fun UnifiedButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, icon: ImageVector? = null, enabled: Boolean = true) {
    Button(onClick = onClick, modifier = modifier.height(Dimens.buttonHeight), enabled = enabled, shape = Dimens.buttonShape) {
        ButtonLabel(text, icon)
    }
}

@Composable
fun UnifiedOutlinedButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, icon: ImageVector? = null) {
    OutlinedButton(onClick = onClick, modifier = modifier.height(Dimens.buttonHeight), shape = Dimens.buttonShape) {
        ButtonLabel(text, icon)
    }
}

@Composable
private fun ButtonLabel(text: String, icon: ImageVector?) {
    if (icon != null) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(Dimens.buttonIconSize))
        Spacer(Modifier.width(Dimens.buttonIconSpacing))
    }
    Text(text)
}

@Composable
fun UnifiedChip(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    AssistChip(onClick = onClick, label = { Text(text) }, modifier = modifier, shape = Dimens.chipShape)
}

/** Las piezas comunes bajo un mismo nombre, como las llaman las pantallas. */
object BaseComponents {
    @Composable
    fun UnifiedTextField(
        value: String,
        onValueChange: (String) -> Unit,
        label: String = "",
        modifier: Modifier = Modifier,
        placeholder: String? = null,
        placeholderText: String? = null,
        leadingIcon: ImageVector? = null,
        isError: Boolean = false,
        supportingText: String? = null,
        errorMessage: String? = null
    ) = app.ui.theme.UnifiedTextField(
        value, onValueChange, label, modifier, placeholder ?: placeholderText, leadingIcon, isError, supportingText ?: errorMessage
    )

    @Composable
    fun UnifiedButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, icon: ImageVector? = null, enabled: Boolean = true) =
        app.ui.theme.UnifiedButton(text, onClick, modifier, icon, enabled)

    @Composable
    fun UnifiedOutlinedButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, icon: ImageVector? = null) =
        app.ui.theme.UnifiedOutlinedButton(text, onClick, modifier, icon)

    @Composable
    fun UnifiedChip(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) = app.ui.theme.UnifiedChip(text, onClick, modifier)

    /** Tarjeta estándar de superficie; con onClick responde al toque. */
    @Composable
    fun StandardCard(modifier: Modifier = Modifier, onClick: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) {
        val colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
        val elevation = CardDefaults.cardElevation(defaultElevation = Dimens.cardElevation)
        if (onClick != null) Card(onClick, modifier, shape = Dimens.cardShape, colors = colors, elevation = elevation, content = content)
        else Card(modifier, shape = Dimens.cardShape, colors = colors, elevation = elevation, content = content)
    }

    /** Banda con degradado horizontal de los colores dados. */
    @Composable
    fun GradientCard(colors: List<Color>, modifier: Modifier = Modifier, shape: Shape = Dimens.cardShape, content: @Composable BoxScope.() -> Unit = {}) {
        Box(modifier.background(Brush.horizontalGradient(colors), shape).padding(Dimens.cardPadding), content = content)
    }
}
