package app.limits

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The app's channels and a low-stock notification on its channel. LowStockMonitor reaches it through
 * LimitNotifier, which stays out of the build until MainActivity exists, so the helper is called here
 * as the monitor calls it.
 */
@RunWith(AndroidJUnit4::class)
class NotificationHelperTest {
    @Test fun lowStockNotificationIsPostedOnTheStockChannel() = runBlocking {
        val context: Context = ApplicationProvider.getApplicationContext()
        val channels = NotificationChannelsSetup(context).apply { setupNotificationChannels() }
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        assertEquals(listOf("chat_notifications", "general_notifications", "limits_notifications", "orders_notifications",
            "reminders_notifications", "stock_notifications"), manager.notificationChannels.map { it.id }.sorted())

        NotificationHelper(context, channels).showLowStockNotification(productName = "Taza", currentStock = 1, minimumStock = 3, productId = "p1")
        val posted = manager.allNotifications.single()
        assertEquals("stock_notifications", posted.channelId)
        assertEquals("📦 Stock bajo: Taza", posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Quedan 1 unidades (mínimo 3).", posted.extras.getString(NotificationCompat.EXTRA_TEXT))
    }
}
