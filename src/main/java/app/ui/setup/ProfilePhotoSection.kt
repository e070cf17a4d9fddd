/*
 * Renders the optional profile-photo card: a title, a hint that the photo can be added later, a
 * 100 dp circular preview and a full-width button. The circle and the button both call the same
 * onPhotoClick callback, so picking the photo is left to the caller. The preview shows the stored
 * photo URI through ProductImage when one is set and a faded person icon otherwise.
 */
package app.ui.setup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.ProductImage
import app.ui.setup.AppSpacing

@Composable
internal fun ProfilePhotoSection(
    onPhotoClick: () -> Unit,
    uiState: State<InitialSetupUiState>
) {
    // The scheme is read once and reused for the hint text, the circle background, the icon tint
    // and the button colour.
    val colorScheme = MaterialTheme.colorScheme
    
    Column(
        modifier = Modifier.padding(AppSpacing.UiDimens.cardPadding),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Foto de perfil",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )

        Text(
            text = "Opcional - Puedes agregarla después",
            style = MaterialTheme.typography.bodySmall,
            color = colorScheme.onSurfaceVariant
        )

        // Foto de perfil
        Box(
            modifier = Modifier
                .size(100.dp)
                .clip(CircleShape)
                .background(colorScheme.surfaceVariant)
                .clickable { onPhotoClick() },
            contentAlignment = Alignment.Center
        ) {
            // Reading uiState.value here makes the preview recompose when the URI changes. The
            // local val lets the null check smart-cast it, which a State getter does not allow.
            val photoUri = uiState.value.profilePhotoUri
            if (photoUri != null) {
                // The image fills the 100 dp box and is clipped to the circle on its own modifier.
                // placeholderIcon is passed as null.
                ProductImage(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape),
                    imagePath = photoUri,
                    contentDescription = "Foto de perfil",
                    placeholderIcon = null
                )
            } else {
                // Used when no URI is set: a 48 dp person icon tinted with onSurfaceVariant at 60%
                // opacity.
                Icon(
                    imageVector = Icons.Filled.Person,
                    contentDescription = "Sin foto",
                    modifier = Modifier.size(48.dp),
                    tint = colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                )
            }
        }

        // A second way to reach the same callback, 48 dp tall with 12 dp corners and the secondary
        // colour. Its label comes from CompanySetupComposables.photoButtonContent.
        Button(
            onClick = onPhotoClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorScheme.secondary
            ),
            content = CompanySetupComposables.photoButtonContent
        )
    }
}
