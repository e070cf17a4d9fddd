package app.ui.components

/** Una pregunta frecuente de la ayuda con su respuesta. */
data class FaqItem(val question: String, val answer: String)
