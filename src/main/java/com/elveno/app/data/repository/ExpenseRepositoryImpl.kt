/*
 * Stores expenses in Room and mirrors them to the signed-in user's Firestore expenses collection.
 * Each write changes Room first and then the cloud; without a user the cloud calls are skipped,
 * and a cloud failure is thrown after the local change is done.
 */
package com.elveno.app.data.repository

import app.sync.CloudSyncRepository
import app.sync.toDocument
import com.elveno.app.data.local.dao.ExpenseDao
import com.elveno.app.domain.model.Expense
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.ExpenseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

/**
 * Gastos en Room, con copia en users/{uid}/expenses.
 */
class ExpenseRepositoryImpl(
    private val expenseDao: ExpenseDao,
    private val cloudSyncRepository: CloudSyncRepository,
    private val authRepository: AuthRepository
) : ExpenseRepository {

    /**
     * Overwrites the document named by the expense id; returns null when no user is signed in.
     */
    private suspend fun cloud(expense: Expense) =
        cloudSyncRepository.firestore.userCollection(authRepository, "expenses")?.document(expense.id)?.set(expense.toDocument())?.await()

    override fun getAllExpenses(): Flow<List<Expense>> = expenseDao.getAllExpenses().map { list -> list.map { it.toDomain() } }

    override suspend fun addExpense(expense: Expense) {
        // A new row takes the current time as its creation time.
        expenseDao.insertExpense(expense.toEntity(System.currentTimeMillis()))
        cloud(expense)
    }

    /** Conserva la fecha de creación del gasto guardado. */
    override suspend fun updateExpense(expense: Expense) {
        // Falls back to the current time when no stored row is found.
        expenseDao.updateExpense(expense.toEntity(expenseDao.getExpenseById(expense.id)?.createdAt ?: System.currentTimeMillis()))
        cloud(expense)
    }

    override suspend fun deleteExpense(id: String) {
        expenseDao.deleteExpense(id)
        cloudSyncRepository.firestore.userCollection(authRepository, "expenses")?.document(id)?.delete()?.await()
    }
}
