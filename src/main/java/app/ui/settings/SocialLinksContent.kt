/*
 * Builds the social-media part of the business profile form: a title followed by six optional text
 * fields, for Facebook, Instagram, Twitter/X, LinkedIn, TikTok and a website. Each field shows the
 * matching value from uiState.value.businessSocialMedia, and a null value appears as an empty
 * string. Each field sends edits through a SocialMediaFieldCallback that holds the viewModel, the
 * state and a fixed index from 0 to 5.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.BaseComponents
import app.ui.theme.Dimens

@Composable
internal fun ColumnScope.SocialLinksContent(
    uiState: State<EditCompanyUiState>,
    viewModel: BusinessProfileViewModel,
) {
    Column(
        modifier = Modifier.padding(Dimens.padding),
        verticalArrangement = Arrangement.spacedBy(Dimens.smallSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "🌐 Redes Sociales",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.primary,
        )
        // spacedBy also puts a gap on each side of this Spacer, so the space between the title and
        // the first field is three times smallSpacing, not one.
        Spacer(modifier = Modifier.height(Dimens.smallSpacing))
        // The index is the only thing that tells the callback which network an edit belongs to.
        // Moving a field without its index would send that field's edits to a different network.
        BaseComponents.UnifiedTextField(
            value = uiState.value.businessSocialMedia.facebook ?: "",
            onValueChange = SocialMediaFieldCallback(index = 0, viewModel = viewModel, state = uiState),
            label = "Facebook (opcional)",
            modifier = Modifier.fillMaxWidth(),
        )
        BaseComponents.UnifiedTextField(
            value = uiState.value.businessSocialMedia.instagram ?: "",
            onValueChange = SocialMediaFieldCallback(index = 1, viewModel = viewModel, state = uiState),
            label = "Instagram (opcional)",
            modifier = Modifier.fillMaxWidth(),
        )
        // Index 2 covers the field labelled Twitter/X, which reads the twitter property.
        BaseComponents.UnifiedTextField(
            value = uiState.value.businessSocialMedia.twitter ?: "",
            onValueChange = SocialMediaFieldCallback(index = 2, viewModel = viewModel, state = uiState),
            label = "Twitter/X (opcional)",
            modifier = Modifier.fillMaxWidth(),
        )
        BaseComponents.UnifiedTextField(
            value = uiState.value.businessSocialMedia.linkedin ?: "",
            onValueChange = SocialMediaFieldCallback(index = 3, viewModel = viewModel, state = uiState),
            label = "LinkedIn (opcional)",
            modifier = Modifier.fillMaxWidth(),
        )
        BaseComponents.UnifiedTextField(
            value = uiState.value.businessSocialMedia.tiktok ?: "",
            onValueChange = SocialMediaFieldCallback(index = 4, viewModel = viewModel, state = uiState),
            label = "TikTok (opcional)",
            modifier = Modifier.fillMaxWidth(),
        )
        // The website field takes the last index, 5, after the five social networks.
        BaseComponents.UnifiedTextField(
            value = uiState.value.businessSocialMedia.website ?: "",
            onValueChange = SocialMediaFieldCallback(index = 5, viewModel = viewModel, state = uiState),
            label = "Sitio Web (opcional)",
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
