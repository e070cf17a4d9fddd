/*
 * For the signed-in Firebase user, starts the LimitNotifier monitors once. If isMonitoring is
 * false, it sets the flag, clears the sent-notice sets and the last percentages, and launches four
 * monitoring coroutines in the notifier's scope. With no signed-in user nothing runs. Otherwise,
 * on API 33 or later, the callback runs whether monitoring was just started or was already active.
 */
package app.navigation

import android.os.Build
import app.limits.LimitNotifier
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch

internal class NotificationStarter(
    private val service: LimitNotifier,
    private val onAndroid13Ready: () -> Unit
) {
    suspend fun start() {
        val currentUser = FirebaseAuth.getInstance().currentUser
        currentUser?.let { user ->
            println("\uD83D\uDD14 Inicializando servicio de notificaciones para usuario: ${user.uid}")
            val userId = user.uid

            // Setting the flag before launching makes a later call skip relaunching the four
            // monitors.
            if (service.isMonitoring) {
                println("\u26A0\uFE0F NotificationTriggerService ya est\u00E1 activo")
            } else {
                service.isMonitoring = true
                println("\uD83D\uDD14 Iniciando monitoreo de notificaciones para usuario: $userId")

                // Limpiar estado previo
                service.sentWarnings.clear()
                service.sentCritical.clear()
                service.sentOther.clear()
                service.lastPercentages = emptyMap()

                // Iniciar las corrutinas de monitoreo
                service.scope.launch { service.startOrderCollectionMonitoring(userId) }
                // Each launch returns at once, so start finishes without waiting for any monitor.
                service.scope.launch { service.startCustomerChatMonitoring(userId) }
                service.scope.launch { service.startLowStockMonitoring() }
                service.scope.launch { service.startLimitMonitoring() }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                onAndroid13Ready()
            }
        }
    }
}
