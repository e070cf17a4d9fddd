/*
 * Thin wrappers over android.util.Log for startup and error messages, each tagged with the
 * caller's tag.
 */
package app.logging

import android.util.Log

/**
 * Registro de arranque y errores en logcat.
 */
object Logger {
    fun log(tag: String) = Log.d(tag, "$tag: inicialización")

    /**
     * A null throwable logs the message without a stack trace.
     */
    fun e(tag: String, message: String, throwable: Throwable? = null) = Log.e(tag, message, throwable)
}
