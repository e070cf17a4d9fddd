package app.ui.onboarding

/** Elementos de la gráfica del onboarding: las diapositivas. */
object ChartDefaults {
    val items get() = slides
}
