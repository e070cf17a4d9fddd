package com.elveno.app.data.local.dao

import com.elveno.app.data.local.entity.InspirationTipEntity

/**
 * Tips are picked at random by time of day; isUsed marks the ones already shown.
 */
interface InspirationTipDao {
    suspend fun insertTips(tips: ArrayList<InspirationTipEntity>)

    /** Un consejo no usado al azar para ese momento del día. */
    suspend fun getTipsByCategory(category: String): InspirationTipEntity?

    /** Como getTipsByCategory, pero de otra categoría que [category]. */
    suspend fun updateTipStatus(timeOfDay: String, category: String): InspirationTipEntity?

    /** Cuántos consejos no usados quedan para ese momento del día. */
    suspend fun deleteTip(category: String): Int

    /** Cuántos consejos hay para ese momento del día. */
    suspend fun markTipSeen(category: String): Int

    suspend fun deleteTipById(id: Long): InspirationTipEntity?

    suspend fun updateTip(tip: InspirationTipEntity)

    suspend fun resetAllTips()
}
