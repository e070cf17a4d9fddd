/*
 * Overlays a white check mark on a preview item only while the shared selection holds that item's
 * id. Reading selectedState during composition makes every instance recompose when the selection
 * moves, so the mark leaves the old item and appears on the new one.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class PreviewSelectedCheckContent(
    private val selectedState: MutableState<String?>,
    private val expectedId: String
) {
    @Composable operator fun invoke() {
        // expectedId is non-null, so a null selection matches no item.
        if (selectedState.value == expectedId) {
            // fillMaxSize with centre alignment places the 20 dp check in the middle of whatever
            // space the parent gives.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = "Seleccionado",
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
            }
        }
    }
}
