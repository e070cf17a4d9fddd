package app.limits

import com.elveno.app.data.service.UsageStatistics

/**
 * Job que mantiene un monitor activo hasta que `monitoring` en el parent se ponga en false.
 */
internal class LimitMonitorJob(private val owner: LimitNotifier) {
    
    private var statistics: UsageStatistics? = null
    
    /**
     * Polls until owner.monitoring turns false. Each pass waits 30 minutes (30*60*1000 = 1,800,000
     * ms) after a successful check, or 5 minutes after a failure.
     */
    suspend fun monitor() {
        // The flag is only read between passes, so turning it off takes effect once the current
        // delay ends.
        while (owner.monitoring) {
            try {
                // Obtener estadísticas
                statistics = owner.usageLimitsService.getUsageStatistics()
                
                // Verificar y notificar para cada tipo de límite
                owner.notifyLimitStatus("productos", statistics!!.products.current, statistics!!.products.limit, statistics!!.products.percentage, statistics!!.products.status)
                owner.notifyLimitStatus("clientes", statistics!!.customers.current, statistics!!.customers.limit, statistics!!.customers.percentage, statistics!!.customers.status)
                owner.notifyLimitStatus("colecciones", statistics!!.collections.current, statistics!!.collections.limit, statistics!!.collections.percentage, statistics!!.collections.status)
                
                // Drops the statistics before the long wait so they are not held between checks.
                statistics = null
                
                // Esperar 30 minutos antes de la siguiente verificación
                kotlinx.coroutines.delay(30 * 60 * 1000L)
                
            } catch (e: Exception) {
                // Any failure, including one from a single notifyLimitStatus call, skips the
                // remaining types for this pass and retries the whole pass later.
                println("❌ Error monitoreando límites: ${e.message}")
                statistics = null
                // Esperar 5 minutos antes de reintentar
                kotlinx.coroutines.delay(5 * 60 * 1000L)
            }
        }
    }
}
