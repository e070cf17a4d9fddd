package app.ui.setup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.auth.EmailIconSingleton

// Etiquetas e íconos de los campos del asistente de configuración
val businessNameLabel: @Composable () -> Unit = { Text("Nombre del negocio") }
val businessNameIcon: @Composable () -> Unit = businessIconLambda
val businessRutLabel: @Composable () -> Unit = { Text("RUT") }
val businessRutIcon: @Composable () -> Unit = RutIconLambda.INSTANCE
val customerNameLabel: @Composable () -> Unit = { Text("Nombre") }
val customerRutLabel: @Composable () -> Unit = { Text("RUT (opcional)") }
val customerPhoneLabel: @Composable () -> Unit = { Text("Teléfono (opcional)") }

object SectionHeaderItem {
    val businessAddressLabel: @Composable () -> Unit = { Text("Dirección") }
    val businessAddressIcon: @Composable () -> Unit = AddressIconLambda.INSTANCE
    val businessPhoneLabel: @Composable () -> Unit = { Text("Teléfono del negocio") }
    val businessPhoneIcon: @Composable () -> Unit = { PhoneIconLambda() }
    val businessEmailLabel: @Composable () -> Unit = { Text("Email del negocio") }
    val businessEmailIcon: @Composable () -> Unit = EmailIconSingleton.instance
}

object CompanySetupComposables {
    val nameLabel: @Composable () -> Unit = { Text("Tu nombre") }
    val nameIcon: @Composable () -> Unit = { NameIconLambda() }
    val phoneLabel: @Composable () -> Unit = { Text("Tu teléfono") }
    val phoneIcon: @Composable () -> Unit = { PhoneIconLambda() }
    val photoButtonContent: @Composable RowScope.() -> Unit = { CameraButtonLambda(this) }
}

/** Un cliente en la lista del paso de clientes: nombre y un dato de contacto. */
data class CustomerData(val name: String, val detail: String?)
