package app.ui.calculators

/** Tipo de negocio de la calculadora de precios: reventa o producción propia. */
enum class PricingMode { RESELL, PRODUCTION }
