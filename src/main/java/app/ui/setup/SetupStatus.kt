package app.ui.setup

/** Pasos del asistente de configuración inicial, en orden. */
enum class SetupStatus { WELCOME, CATEGORIES, PROFILE, COMPANY, CUSTOMERS, COMPLETE }
