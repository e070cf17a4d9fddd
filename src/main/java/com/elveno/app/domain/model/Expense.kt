/*
 * Holds one expense record and answers questions about it. It checks whether the record is valid,
 * flags amounts above twice a given average, and gives a year-month key for grouping. It also
 * sorts categories into recurring and tax-deductible.
 */
package com.elveno.app.domain.model

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.todayIn

data class Expense(
    val id: String,
    val description: String,
    val amount: Double,
    val category: ExpenseCategory,
    val supplier: String?,
    val date: LocalDateTime,
    val receiptNumber: String?,
    val notes: String?,
    val status: ExpenseStatus
) {
    /**
     * Valid means a non-blank description and a positive amount. The date may be up to one day
     * after today in the system zone: a date two days ahead gives daysUntil 2 and fails, while
     * past dates pass.
     */
    fun isValid(): Boolean {
        return description.isNotBlank() && 
               amount > 0 && 
               Clock.System.todayIn(TimeZone.currentSystemDefault()).daysUntil(date.date) <= 1
    }
    
    fun isHighExpense(averageExpenseAmount: Double): Boolean {
        // Strictly greater: with an average of 50, an amount of 100 is not high but 100.01 is.
        return amount > averageExpenseAmount * 2.0
    }
    
    fun getYearMonth(): Pair<Int, Int> {
        return Pair(date.year, date.monthNumber)
    }
    
    fun isRecurringExpense(): Boolean {
        return when (category) {
            ExpenseCategory.RENT, 
            ExpenseCategory.UTILITIES, 
            ExpenseCategory.INSURANCE,
            ExpenseCategory.SUBSCRIPTIONS,
            ExpenseCategory.SALARIES -> true
            else -> false
        }
    }
    
    /**
     * Returns true for every category except PERSONAL and ENTERTAINMENT.
     */
    fun isTaxDeductible(): Boolean {
        return when (category) {
            ExpenseCategory.PERSONAL,
            ExpenseCategory.ENTERTAINMENT -> false
            else -> true
        }
    }
}
