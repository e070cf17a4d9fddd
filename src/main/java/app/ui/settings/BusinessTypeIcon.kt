/*
 * Picks a filled Material icon for a BusinessType and draws it as a small icon tinted with the
 * theme's primary color. The class holds only the type. Calling the instance during composition
 * does both the lookup and the drawing, and it keeps no state of its own.
 */
package app.ui.settings

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.FitnessCenter
import androidx.compose.material.icons.filled.Grass
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material.icons.filled.LocalHospital
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.PrecisionManufacturing
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Store
import androidx.compose.material.icons.filled.TheaterComedy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.elveno.app.domain.model.BusinessType

/**
 * Icono que representa el tipo de negocio.
 */
class BusinessTypeIcon(
    private val type: BusinessType
) {
    @Composable
    operator fun invoke() {
        // This when has no else branch, so as an expression it must list every BusinessType value.
        // A new value will not compile until it gets a branch here.
        val icon: ImageVector = when (type) {
            BusinessType.COMERZABILIDAD -> Icons.Filled.Store
            BusinessType.RESTAURANTE -> Icons.Filled.Restaurant
            BusinessType.TALLER -> Icons.Filled.Build
            BusinessType.RETAIL -> Icons.Filled.Inventory
            BusinessType.MANUFACTURA -> Icons.Filled.PrecisionManufacturing
            BusinessType.AGROPECUARIO -> Icons.Filled.Grass
            BusinessType.TECNOLOGIA -> Icons.Filled.Computer
            BusinessType.SALUD -> Icons.Filled.LocalHospital
            BusinessType.EDUCACION -> Icons.Filled.School
            BusinessType.TRANSPORTE -> Icons.Filled.LocalShipping
            // CONSTRUCCION reuses the same Build icon as TALLER, so the two look identical on
            // screen.
            BusinessType.CONSTRUCCION -> Icons.Filled.Build
            BusinessType.BELLEZA -> Icons.Filled.Face
            BusinessType.FITNESS -> Icons.Filled.FitnessCenter
            BusinessType.ENTRETENIMIENTO -> Icons.Filled.TheaterComedy
            BusinessType.OTRO -> Icons.Filled.Business
        }
        // displayName serves as the accessibility label. The size is fixed at 20dp, and the tint
        // follows the current color scheme's primary color.
        Icon(
            imageVector = icon,
            contentDescription = type.displayName,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
