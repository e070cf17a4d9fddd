/*
 * Declares expense storage: Flow reads for all expenses, a date range or a category, and suspend
 * writes and counts.
 */
package com.elveno.app.data.local.dao

import com.elveno.app.data.local.entity.ExpenseEntity
import kotlinx.coroutines.flow.Flow

interface ExpenseDao {
    
    fun getAllExpenses(): Flow<List<ExpenseEntity>>
    
    /**
     * Bounds are Long values. The result is a Flow, so collectors receive the list as a stream
     * rather than once.
     */
    fun getExpensesBetween(startDate: Long, endDate: Long): Flow<List<ExpenseEntity>>
    
    fun getExpensesByCategory(category: String): Flow<List<ExpenseEntity>>
    
    suspend fun getExpenseById(id: String): ExpenseEntity?
    
    suspend fun insertExpense(expense: ExpenseEntity)
    
    suspend fun insertExpenses(expenses: List<ExpenseEntity>)
    
    suspend fun updateExpense(expense: ExpenseEntity)
    
    suspend fun deleteExpense(id: String)
    
    suspend fun deleteAllExpenses()
    
    suspend fun getTotalExpenseCount(): Int
}
