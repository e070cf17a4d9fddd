package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Colores de marca y de estado de la app (morado y azul de la marca). */
object AppColors {
    val primary = Color(0xFF312783)
    val secondary = Color(0xFF009FE3)
    val accent = secondary
    val highlight = secondary
    val gradientStart = primary
    val gradientEnd = secondary
    val contentColor = Color.White
    val success = Color(0xFF4CAF50)
    val statusWarning = Color(0xFFFF9800)
    val textSecondary = Color(0xFF9E9E9E)
    val iconTint = primary
    val callIconTint = success
    val buttonAccent = secondary
    val fabContainer = primary
    val invoiceCountColor = primary
    val amountColor = success
    val saleLinkedColor = secondary
    val statTotal = primary
    val statGroups = secondary
    val statActive = success
    // Categorías de gasto
    val SupplyColor = Color(0xFF2196F3)
    val ExpenseColor = Color(0xFF9C27B0)
    val TravelColor = Color(0xFF00BCD4)
}
