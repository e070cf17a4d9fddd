/*
 * Registers six notification channels with the system on Android 8.0 and newer, and does nothing
 * on older versions. Orders and chat use high importance, and the other four use default
 * importance. Each channel sets a description and differs in vibration and lights.
 * setupNotificationChannels runs NotificationChannelsLambda with this instance, and the companion
 * constants hold each channel's id.
 */
package app.limits

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

class NotificationChannelsSetup(context: Context) {

    /**
     * Looked up once at construction, so the Context is not kept afterward.
     */
    val notificationManager = context.getSystemService(
        Context.NOTIFICATION_SERVICE) as NotificationManager

    fun  createNotificationChannels() {
        // Configurar canales de notificación (solo para Android 8.0 +)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(ORDERS_CHANNEL_ID, "Pedidos", NotificationManager.IMPORTANCE_HIGH)
            channel.description = "Nuevos pedidos de tus colecciones"
            channel.enableVibration(true)
            channel.enableLights(true)
            val channel1 = NotificationChannel(CHAT_CHANNEL_ID, "Mensajes de clientes", NotificationManager.IMPORTANCE_HIGH)
            channel1.description = "Mensajes nuevos en el chat de tus colecciones"
            channel1.enableVibration(true)
            channel1.enableLights(true)
            val channel2 = NotificationChannel(LIMITS_CHANNEL_ID, "Límites de uso", NotificationManager.IMPORTANCE_DEFAULT)
            channel2.description = "Avisos cuando te acercas a los límites de tu plan"
            channel2.enableVibration(true)
            channel2.enableLights(true)
            // Stock sets only a description, while general and reminders enable vibration but not
            // lights, so whatever is unset keeps the system defaults.
            val channel3 = NotificationChannel(STOCK_CHANNEL_ID, "Stock bajo", NotificationManager.IMPORTANCE_DEFAULT)
            channel3.description = "Productos con stock en el mínimo o por debajo"
            val channel4 = NotificationChannel(GENERAL_CHANNEL_ID, "General", NotificationManager.IMPORTANCE_DEFAULT)
            channel4.description = "Avisos de ElveNo"
            channel4.enableVibration(true)
            val channel5 = NotificationChannel(REMINDERS_CHANNEL_ID, "Recordatorios", NotificationManager.IMPORTANCE_DEFAULT)
            channel5.description = "Recordatorios de tu negocio"
            channel5.enableVibration(true)
            // Each built channel is configured above before being registered.
            val channels = listOf(channel, channel1, channel2, channel3, channel4, channel5)

            // For an id that already exists, the system keeps the channel and only updates its
            // name and description, so importance set here applies only when the channel is first
            // created.
            channels.forEach { notificationManager.createNotificationChannel(it) }
        }
    }

    suspend fun setupNotificationChannels() = app.navigation2.NotificationChannelsLambda(this).invoke()

    companion object {
        // The system stores channels by these ids; changing one registers a separate channel and
        // leaves the old one in place.
        const val ORDERS_CHANNEL_ID = "orders_notifications"
        const val CHAT_CHANNEL_ID = "chat_notifications"
        const val LIMITS_CHANNEL_ID = "limits_notifications"
        const val STOCK_CHANNEL_ID = "stock_notifications"
        const val GENERAL_CHANNEL_ID = "general_notifications"
        const val REMINDERS_CHANNEL_ID = "reminders_notifications"
    }

}
