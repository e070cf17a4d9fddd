package com.elveno.app.domain.model

/**
 * Tema de un consejo; el nombre se guarda en inspiration_tips.category.
 */
enum class TipCategory {
    MOTIVATION,
    SALES,
    FINANCE,
    CUSTOMERS
}
