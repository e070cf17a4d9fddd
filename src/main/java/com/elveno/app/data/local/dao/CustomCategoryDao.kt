/*
 * Declares the storage operations for each user's custom categories. Flow queries observe a user's
 * list, and suspend calls handle one-off lookups, counts and writes. A category can be deleted
 * outright or only marked inactive, and its position lives in sortOrder.
 */
package com.elveno.app.data.local.dao

import com.elveno.app.data.local.entity.CustomCategoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * Categorías propias de cada usuario, en su orden (sortOrder).
 */
interface CustomCategoryDao {
    fun getCategoriesByUser(userId: String): Flow<List<CustomCategoryEntity>>

    fun getActiveCategoriesByUser(userId: String): Flow<List<CustomCategoryEntity>>

    suspend fun getCategoryById(id: String): CustomCategoryEntity?

    suspend fun getCategoryByName(userId: String, name: String): CustomCategoryEntity?

    suspend fun getActiveCategoryCount(userId: String): Int

    suspend fun insertCategory(category: CustomCategoryEntity)

    suspend fun updateCategory(category: CustomCategoryEntity)

    suspend fun deleteCategory(category: CustomCategoryEntity)

    /** La categoría queda inactiva (isActive = 0). */
    suspend fun deactivateCategory(id: String)

    suspend fun updateSortOrder(id: String, sortOrder: Int)

    /** Corre en uno las categorías del usuario desde [fromOrder], para hacer lugar. */
    suspend fun shiftSortOrders(userId: String, fromOrder: Int)

    suspend fun deleteCategoriesByUser(userId: String)
}
