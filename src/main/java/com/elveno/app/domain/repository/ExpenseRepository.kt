/*
 * Contract for expenses: one live list stream, plus suspend add, update and delete-by-id calls.
 */
package com.elveno.app.domain.repository

import com.elveno.app.domain.model.Expense
import kotlinx.coroutines.flow.Flow

interface ExpenseRepository {
    fun getAllExpenses(): Flow<List<Expense>>
    suspend fun addExpense(expense: Expense)
    suspend fun updateExpense(expense: Expense)
    suspend fun deleteExpense(id: String)
}
