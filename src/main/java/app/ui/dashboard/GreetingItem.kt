/*
 * Builds the dashboard header greeting from observed user and time-of-day states. Both State
 * objects are read by delegation inside invoke, so a change to either one recomposes the header
 * with new text.
 */
package app.ui.dashboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.ui.components.HeaderProfile
import com.elveno.app.domain.model.TimeOfDay
import com.elveno.app.domain.model.User

internal class GreetingItem(
    private val userState: State<User?>,
    private val timeOfDayState: State<TimeOfDay>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val user by userState
        val timeOfDay by timeOfDayState
        // A missing user falls back to the name "Usuario", so the title reads "Hola, Usuario".
        HeaderProfile(
            modifier = Modifier.fillMaxWidth(),
            title = "Hola, ${user?.name ?: "Usuario"}",
            subtitle = when (timeOfDay) {
                // Dawn and morning share the same greeting.
                TimeOfDay.DAWN, TimeOfDay.MORNING -> "Buenos días"
                TimeOfDay.AFTERNOON -> "Buenas tardes"
                TimeOfDay.NIGHT -> "Buenas noches"
            },
            icon = "🏪"
        )
    }
}
