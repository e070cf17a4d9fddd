/*
 * Creates notification channels in a suspend call, logging any Exception instead of passing it to
 * the caller.
 */
package app.navigation2

import app.limits.NotificationChannelsSetup
import app.logging.Logger

class NotificationChannelsLambda(
    private val channelCreator: NotificationChannelsSetup
) {
    suspend fun invoke() {
        try {
            channelCreator.createNotificationChannels()
        } catch (e: Exception) {
            Logger.e("ElveNoApplication", "Error al crear canales de notificaci\u00f3n", e)
        }
    }
}
