package com.elveno.app.domain.repository

import com.elveno.app.domain.model.InspirationTip
import com.elveno.app.domain.model.TimeOfDay

interface InspirationRepository {
    /** Consejo al azar aún no usado para ese momento del día, null si no hay. */
    suspend fun getTipForTimeOfDay(timeOfDay: TimeOfDay): InspirationTip?
    suspend fun markTipAsUsed(tip: InspirationTip)
}
