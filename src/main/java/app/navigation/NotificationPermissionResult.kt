/*
 * Prints a message when invoked: notification permission is reported as granted when mode is 0 and
 * denied for any other mode. GRANTED and DENIED are shared instances for the two outcomes.
 */
package app.navigation

class NotificationPermissionResult(private val mode: Int) : () -> Unit {
    override fun invoke() {
        // 0: permiso concedido; cualquier otro valor: permiso denegado
        if (mode == 0) {
            println("\u2705 Permiso de notificaciones concedido")
        } else {
            println("\u26a0\ufe0f Permiso de notificaciones denegado")
        }
    }

    companion object {
        @JvmField
        val GRANTED = NotificationPermissionResult(0)

        @JvmField
        val DENIED = NotificationPermissionResult(1)
    }
}
