/*
 * Lists the expense states, each with a Spanish display label and a hex color string.
 */
package com.elveno.app.domain.model

enum class ExpenseStatus(val displayName: String) {
    PENDING("Pendiente"),
    PAID("Pagado"),
    CANCELLED("Cancelado"),
    OVERDUE("Vencido");
    
    fun getColor(): String {
        // The when covers all four constants, so a new constant won't compile without a color.
        return when (this) {
            PENDING -> "#FFA500" // Orange
            PAID -> "#28A745"    // Green
            CANCELLED -> "#6C757D" // Gray
            OVERDUE -> "#DC3545"   // Red
        }
    }
}
