package app.limits

import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.google.firebase.messaging.a

class NotificationChannelsSetup(context: Context) {

    val notificationManager = context.getSystemService(
        Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Channels exist only from API 26, so older devices create none.
     */
    fun  createNotificationChannels() {
        // Configurar canales de notificación (solo para Android 8.0 +)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            a.o()
            val channel = a.A()
            a.p(channel)
            a.v(channel)
            a.z(channel)
            a.o()
            val channel1 = a.e()
            a.B(channel1)
            a.v(channel1)
            a.z(channel1)
            a.o()
            val channel2 = a.s()
            a.C(channel2)
            a.v(channel2)
            a.z(channel2)
            a.o()
            val channel3 = a.u()
            a.D(channel3)
            a.o()
            val channel4 = a.w()
            a.t(channel4)
            a.v(channel4)
            a.o()
            val channel5 = a.y()
            a.x(channel5)
            a.v(channel5)
            // Each built channel is passed in turn to the a.* calls above before being registered.
            val channels = listOf(channel, channel1, channel2, channel3, channel4, channel5)

            // Creating a channel that already exists only updates it, so calling this again is
            // harmless.
            channels.forEach { notificationManager.createNotificationChannel(it) }
        }
    }

}
