/*
 * Exposes business metrics as a Flow, so observers receive each emitted value.
 */
package com.elveno.app.domain.repository

import com.elveno.app.domain.model.BusinessMetrics
import kotlinx.coroutines.flow.Flow

interface DashboardRepository {
    fun getBusinessMetrics(): Flow<BusinessMetrics>
}
