/*
 * Serves one tip per time of day from Room. Each request runs DAO calls in a fixed order:
 * markTipSeen, an optional seed insert, deleteTip with an optional resetAllTips, and finally
 * getTipsByCategory. The affected-row counts returned by the DAO decide which optional steps run.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.dao.InspirationTipDao
import com.elveno.app.data.local.entity.InspirationTipEntity
import com.elveno.app.domain.model.InspirationTip
import com.elveno.app.domain.model.TimeOfDay
import com.elveno.app.domain.model.TipCategory
import com.elveno.app.domain.repository.InspirationRepository

/**
 * Consejos del día en Room. La primera consulta de un momento del día sin consejos los siembra;
 * cuando se usaron todos los de ese momento, vuelven a estar disponibles.
 */
class InspirationRepositoryImpl(private val inspirationTipDao: InspirationTipDao) : InspirationRepository {

    override suspend fun getTipForTimeOfDay(timeOfDay: TimeOfDay): InspirationTip? {
        // A count of 0 inserts only the SEED entries for the requested time of day; other times of
        // day are seeded on their own requests.
        if (inspirationTipDao.markTipSeen(timeOfDay.name) == 0) {
            // Seeded rows start unused and stamped with the current time; no id is passed, so the
            // entity's default supplies it.
            inspirationTipDao.insertTips(ArrayList(SEED.filter { it.second == timeOfDay }.map { (content, time, category) ->
                InspirationTipEntity(content = content, category = category.name, timeOfDay = time.name, isUsed = false,
                    createdAt = System.currentTimeMillis())
            }))
        }
        // resetAllTips is called without a time of day and runs before the final read whenever
        // deleteTip affects no rows.
        if (inspirationTipDao.deleteTip(timeOfDay.name) == 0) inspirationTipDao.resetAllTips()
        // Returns null only when getTipsByCategory finds nothing after the steps above.
        return inspirationTipDao.getTipsByCategory(timeOfDay.name)?.toDomain()
    }

    /**
     * Writes the full tip back with isUsed set to true.
     */
    override suspend fun markTipAsUsed(tip: InspirationTip) = inspirationTipDao.updateTip(tip.copy(isUsed = true).toEntity())

    private companion object {
        // Two tips per time of day, each as (content, timeOfDay, category) in the order the
        // destructuring above expects.
        val SEED = listOf(
            Triple("Cada venta empieza con una buena conversación.", TimeOfDay.DAWN, TipCategory.MOTIVATION),
            Triple("Revisa hoy qué productos tienen poco stock.", TimeOfDay.DAWN, TipCategory.FINANCE),
            Triple("Un buen día empieza con metas claras para tu negocio.", TimeOfDay.MORNING, TipCategory.MOTIVATION),
            Triple("Ofrece un producto complementario en cada venta.", TimeOfDay.MORNING, TipCategory.SALES),
            Triple("Responde hoy los mensajes pendientes de tus clientes.", TimeOfDay.AFTERNOON, TipCategory.CUSTOMERS),
            Triple("Registra tus gastos del día para conocer tu margen real.", TimeOfDay.AFTERNOON, TipCategory.FINANCE),
            Triple("Agradece a tus clientes de hoy: volverán.", TimeOfDay.NIGHT, TipCategory.CUSTOMERS),
            Triple("Mira tus ventas del día y piensa qué repetir mañana.", TimeOfDay.NIGHT, TipCategory.SALES)
        )
    }
}
