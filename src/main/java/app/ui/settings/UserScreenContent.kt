/*
 * Picks the card for the selected tab: tab 0 shows ModernCompanyCard, and any other index shows
 * ModernProfileCard.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.runtime.Composable
import com.elveno.app.domain.model.User

@Composable
fun UserScreenContent(
    selectedTab: Int,
    user: User,
    context: Context,
    onSuccess: () -> Unit
) {
    when (selectedTab) {
        0 -> ModernCompanyCard(user, context, onSuccess)
        else -> ModernProfileCard(user, context, onSuccess)
    }
}
