package app.ui.calculators

import androidx.compose.ui.graphics.Color

// Helper data class para retornar cuatro colores
data class Quadruple(
    val first: Color?,
    val second: Color?,
    val third: Color?,
    val fourth: Color?
)
