/*
 * Posts order, chat, low-stock, general and reminder notifications. Each public method picks a
 * channel, title, text and extras and hands them to show(). show() derives the notification id
 * from a key string and attaches a launch intent. Because the id comes from the key, a new post
 * with the same key replaces the old one. That gives one notification per order, per customer
 * chat, per product, per general title, and a single reminder.
 */
package app.limits

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.elveno.app.R
import java.text.NumberFormat
import java.util.Locale

/**
 * Publica las notificaciones de pedidos, chat, stock bajo y avisos generales en sus canales.
 * Tocar una notificación abre la app con notificationType y el id de lo notificado.
 */
class NotificationHelper(
    val context: Context,
    channelManager: NotificationChannelsSetup
) {
    /**
     * Reused from the channel setup instead of being looked up again.
     */
    val notificationManager = channelManager.notificationManager

    fun showOrderNotification(orderId: String, clientName: String, itemCount: Int, subtotal: Double, collectionId: String) {
        // Uses Chile's Spanish currency format rather than the device locale, so the amount reads
        // the same on every device.
        val amount = NumberFormat.getCurrencyInstance(Locale("es", "CL")).format(subtotal)
        show(NotificationChannelsSetup.ORDERS_CHANNEL_ID, "order_$orderId", "🛒 Nuevo pedido de $clientName",
            "$itemCount productos por $amount", "order", "orderId" to orderId, "collectionId" to collectionId)
    }

    fun showChatNotification(customerName: String, message: String, collectionId: String, customerId: String) =
        show(NotificationChannelsSetup.CHAT_CHANNEL_ID, "chat_$customerId", "💬 $customerName", message, "chat",
            "collectionId" to collectionId, "customerId" to customerId)

    fun showLowStockNotification(productName: String, currentStock: Int, minimumStock: Int, productId: String) =
        show(NotificationChannelsSetup.STOCK_CHANNEL_ID, "stock_$productId", "📦 Stock bajo: $productName",
            "Quedan $currentStock unidades (mínimo $minimumStock).", "low_stock", "productId" to productId)

    /**
     * Keyed on the title, so two general notices with the same title replace each other.
     */
    fun showGeneralNotification(title: String, message: String) =
        show(NotificationChannelsSetup.GENERAL_CHANNEL_ID, "general_$title", title, message, "general")

    /**
     * The fixed key always gives the same id, so each day's reminder replaces the previous one if
     * it is still shown.
     */
    fun showReminderNotification(title: String, message: String) =
        show(NotificationChannelsSetup.REMINDERS_CHANNEL_ID, "reminder", title, message, "reminder")

    private fun show(channelId: String, key: String, title: String, message: String, type: String, vararg extras: Pair<String, String>) {
        // String.hashCode is the same across runs, so a key always maps to the same id. Two
        // different keys can still share a hash, and then one notification replaces the other.
        val id = key.hashCode()
        // Null when the package has no launch activity; the notification is then posted with no
        // tap action.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
            putExtra("notificationType", type)
            extras.forEach { (k, v) -> putExtra(k, v) }
        }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.icon_elveno)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .apply {
                // The id doubles as the PendingIntent request code, so each key gets its own
                // pending intent. FLAG_UPDATE_CURRENT refreshes its extras when the same key is
                // posted again. FLAG_IMMUTABLE is required for new PendingIntents on Android 12
                // and later.
                intent?.let { setContentIntent(PendingIntent.getActivity(context, id, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)) }
            }
            .build()
        // Posting with an id already shown replaces that notification instead of adding another.
        notificationManager.notify(id, notification)
    }
}
