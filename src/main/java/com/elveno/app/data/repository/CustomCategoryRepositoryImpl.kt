/*
 * Maps custom categories between Room entities and domain objects, with no cloud copy. Reads are
 * DAO flows mapped on every emission; writes convert and pass straight to the DAO.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.dao.CustomCategoryDao
import com.elveno.app.domain.model.CustomCategory
import com.elveno.app.domain.repository.CustomCategoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CustomCategoryRepositoryImpl(private val customCategoryDao: CustomCategoryDao) : CustomCategoryRepository {

    override fun watchCategories(userId: String): Flow<List<CustomCategory>> =
        customCategoryDao.getCategoriesByUser(userId).map { list -> list.map { it.toDomain() } }

    /**
     * Same mapping as watchCategories, but the rows come from the DAO's active-only query.
     */
    override fun getActiveCategoriesByUser(userId: String): Flow<List<CustomCategory>> =
        customCategoryDao.getActiveCategoriesByUser(userId).map { list -> list.map { it.toDomain() } }

    override suspend fun insertCategory(category: CustomCategory) = customCategoryDao.insertCategory(category.toEntity())

    override suspend fun updateCategory(category: CustomCategory) = customCategoryDao.updateCategory(category.toEntity())

    override suspend fun deleteCategory(categoryId: String) {
        // The row is loaded first because the DAO deletes by entity; an unknown id is a silent
        // no-op.
        customCategoryDao.getCategoryById(categoryId)?.let { customCategoryDao.deleteCategory(it) }
    }
}
