/*
 * Expense categories, each with a Spanish label and an emoji icon. Exports show displayName, but
 * the constant name is what gets stored, so renaming a constant affects expenses already saved.
 */
package com.elveno.app.domain.model

/**
 * Categoría de un gasto; el nombre se guarda en expenses.category.
 */
enum class ExpenseCategory(val displayName: String, val icon: String) {
    RENT("Arriendo", "🏠"),
    UTILITIES("Servicios básicos", "⚡"),
    SUPPLIES("Insumos", "📋"),
    MARKETING("Marketing", "📢"),
    TRAVEL("Viajes", "✈️"),
    MAINTENANCE("Mantención", "🔧"),
    INSURANCE("Seguros", "🛡️"),
    SUBSCRIPTIONS("Suscripciones", "🔁"),
    SALARIES("Sueldos", "👥"),
    PERSONAL("Personal", "👤"),
    ENTERTAINMENT("Entretenimiento", "🎉")
}
