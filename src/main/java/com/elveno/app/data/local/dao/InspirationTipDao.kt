package com.elveno.app.data.local.dao

import com.elveno.app.data.local.entity.InspirationTipEntity

/**
 * Tips are filtered by tag and carry a status stored as text.
 */
interface InspirationTipDao {
    suspend fun insertTips(tips: ArrayList<InspirationTipEntity>)
    
    suspend fun getTipsByTag(tagFilter: String): List<InspirationTipEntity>
    
    suspend fun getTipById(id: String): InspirationTipEntity?
    
    suspend fun updateTipStatus(id: String, status: String)
    
    /**
     * Removes every tip whose stored time is before the given timestamp.
     */
    suspend fun deleteTipsOlderThan(timestamp: Long)
    
    suspend fun updateTip(tip: InspirationTipEntity)
    
    suspend fun deleteTipById(id: String)
    
    suspend fun resetAllTips()
}
