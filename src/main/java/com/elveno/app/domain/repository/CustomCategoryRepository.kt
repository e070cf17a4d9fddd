/*
 * Contract for a user's custom categories: two live streams filtered by user, plus suspend insert
 * and update by object and delete by id.
 */
package com.elveno.app.domain.repository

import com.elveno.app.domain.model.CustomCategory
import kotlinx.coroutines.flow.Flow

interface CustomCategoryRepository {
    /** Todas las categorías del usuario, activas o no. */
    fun watchCategories(userId: String): Flow<List<CustomCategory>>
    fun getActiveCategoriesByUser(userId: String): Flow<List<CustomCategory>>
    suspend fun insertCategory(category: CustomCategory)
    suspend fun updateCategory(category: CustomCategory)
    suspend fun deleteCategory(categoryId: String)
}
