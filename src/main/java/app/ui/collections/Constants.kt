package app.ui.collections

/** Ruta del portal del cliente bajo BuildConfig.BACK_URL. */
object Constants {
    const val PORTAL_WEB_ROUTE = "portal"
}
