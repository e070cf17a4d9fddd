/*
 * Holds the services and shared state used by several monitors, and turns plan-usage readings into
 * Android status notifications. Each start function builds a monitor with this instance and runs
 * it in the caller's coroutine, so it suspends until that monitor returns. The limit loop keeps
 * running while `monitoring` is true, which `isMonitoring` exposes. notifyLimitStatus compares
 * each reading with the last percentage stored for its type, posts or replaces one notification
 * per type, and then stores the new percentage.
 */
package app.limits

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.elveno.app.MainActivity
import com.elveno.app.R
import com.elveno.app.data.service.LimitStatus
import com.elveno.app.data.service.UsageLimitsService
import com.elveno.app.domain.repository.ChatRepository
import com.elveno.app.domain.repository.CollectionResponseRepository
import com.elveno.app.domain.repository.InventoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Gestor de notificaciones para límites del plan de usuario
 */
class LimitNotifier(
    internal val notificationHelper: NotificationHelper,
    internal val collectionResponseRepository: CollectionResponseRepository,
    internal val chatRepository: ChatRepository,
    internal val inventoryRepository: InventoryRepository,
    internal val usageLimitsService: UsageLimitsService,
    firebaseAuth: FirebaseAuth,
    internal val firestore: FirebaseFirestore
) {
    
    companion object {
        /**
         * Every notification here is built on this channel id; on Android 8.0 and later the
         * channel must already be registered or the notification is not shown.
         */
        private const val CHANNEL_ID = "limits_notifications"
    }
    
    /**
     * SupervisorJob keeps a failing child coroutine from cancelling its siblings, and the IO
     * dispatcher fits the network and database work the monitors run.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * A plain field that the limit loop checks once per pass, so setting it to false stops the
     * loop only after its current wait ends.
     */
    internal var monitoring = false
    /**
     * Replaced with a new map on every notifyLimitStatus call rather than mutated; a type with no
     * entry counts as 0.
     */
    internal var lastPercentages = emptyMap<String, Int>()
    
    internal val sentWarnings = mutableSetOf<String>()
    internal val sentCritical = mutableSetOf<String>()
    internal val sentOther = mutableSetOf<String>()

    var isMonitoring: Boolean
        get() = monitoring
        set(value) { monitoring = value }

    /**
     * The trailing `()` calls the monitor object's invoke operator, so this returns only when that
     * monitor finishes.
     */
    suspend fun startOrderCollectionMonitoring(userId: String) = OrderCollectionMonitor(this, userId)()
    suspend fun startCustomerChatMonitoring(userId: String) = CustomerChatMonitor(this, userId)()
    suspend fun startLowStockMonitoring() = LowStockMonitor(this)()
    /**
     * Does not return while `monitoring` stays true, because the loop runs inside the caller's
     * coroutine.
     */
    suspend fun startLimitMonitoring() = LimitMonitorJob(this).monitor()
    
    /**
     * Notifica el estado de un límite específico
     */
    fun notifyLimitStatus(
        limitType: String,
        current: Int,
        limit: Int,
        percentage: Int,
        status: LimitStatus
    ) {
        // Example: WARNING at 82% with nothing stored gives a change of 82, so it notifies; 85%
        // next gives 3, so nothing is posted but 85 is stored; 90% then gives 5 and notifies. A
        // drop of 5 or more also notifies because the difference is absolute.
        val lastPercentage = lastPercentages[limitType] ?: 0
        
        // Notificar si:
        // - Es warning o critical
        // - Y el porcentaje cambió al menos 5 puntos
        if ((status == LimitStatus.WARNING || status == LimitStatus.CRITICAL) && 
            kotlin.math.abs(percentage - lastPercentage) >= 5) {
            
            // Only CRITICAL gets the "exceeded" title, wording and high priority; WARNING gets the
            // softer versions.
            val isExceeded = status == LimitStatus.CRITICAL
            val context: Context = notificationHelper.context
            
            // Crear intent hacia MainActivity con el tipo de límite
            val intent = Intent(context, MainActivity::class.java).apply {
                // Clears the existing task so MainActivity starts fresh and receives these extras.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("notificationType", "limit")
                putExtra("limitType", limitType)
            }
            
            // The id depends only on the type, so a new alert replaces the earlier one for that
            // type. As the request code, it also keeps each type's PendingIntent separate, so
            // FLAG_UPDATE_CURRENT cannot overwrite another type's extras.
            val notificationId = "limit_$limitType".hashCode()
            val pendingIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            
            // Crear notificación
            val title = if (isExceeded) "🚨 Límite Crítico Alcanzado" else "⚠️ Límite de Uso Cercano"
            val message = if (isExceeded) {
                "Has alcanzado el $percentage% de tu límite de $limitType ($current/$limit). Considera actualizar tu plan."
            } else {
                "Has usado el $percentage% de tu límite de $limitType ($current/$limit)."
            }
            
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_elveno)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle()
                    .bigText(message))
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_STATUS)
                .apply {
                    // Priority only matters before Android 8.0; on later versions the channel's
                    // importance decides how the alert is shown.
                    if (isExceeded) {
                        setPriority(NotificationCompat.PRIORITY_HIGH)
                    } else {
                        setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    }
                }
                .setContentIntent(pendingIntent)
                .build()
            
            notificationHelper.notificationManager.notify(notificationId, notification)
            
            println("🔔 Notificación de límite: $limitType al $percentage%")
        }
        
        // Guardar el último porcentaje observado
        lastPercentages = lastPercentages + (limitType to percentage)
    }
}
