/*
 * Takes a one-shot snapshot of the current user's active custom categories from the first value of
 * each flow, so it does not follow later changes.
 */
package com.elveno.app.data.repository

import com.elveno.app.domain.model.CustomCategory
import kotlinx.coroutines.flow.first

/** Categorías personalizadas activas del usuario logeado. */
internal suspend fun InventoryRepositoryImpl.activeCustomCategories(): List<CustomCategory> {
    val currentUser = authRepository.getCurrentUser().first()
    val userId = currentUser?.id
    // A missing user or an empty id returns an empty list without querying categories.
    if (userId.isNullOrEmpty()) return emptyList()
    return customCategoryRepository.getActiveCategoriesByUser(userId).first()
}
