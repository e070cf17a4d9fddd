package app.ui.onboarding

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material.icons.filled.PointOfSale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.AppColors

/**
 * Una página del onboarding: título, texto, degradado de la tarjeta e icono.
 */
class OnboardingSlideData(val title: String, val description: String, val gradient: Brush, val icon: ImageVector)

// Las tres páginas; nextPageOrFinish termina en la última
val slides = listOf(
    OnboardingSlideData(
        "Controla tu inventario",
        "Registra tus productos, precios y existencias, y recibe un aviso cuando algo se esté agotando.",
        Brush.linearGradient(listOf(AppColors.gradientStart, AppColors.gradientEnd)), Icons.Filled.Inventory
    ),
    OnboardingSlideData(
        "Vende y factura",
        "Anota cada venta, genera facturas y lleva el control de tus clientes y pedidos.",
        Brush.linearGradient(listOf(AppColors.secondary, AppColors.success)), Icons.Filled.PointOfSale
    ),
    OnboardingSlideData(
        "Conoce tu negocio",
        "Revisa ventas, gastos y ganancias en tus reportes para decidir con datos.",
        Brush.linearGradient(listOf(AppColors.success, Color(0xFF312783))), Icons.Filled.BarChart
    )
)
