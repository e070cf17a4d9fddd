/*
 * Runs a nullable zero-argument action chosen by kind: kind 0 turns the action's File result into
 * an absolute okio Path after checking its extension, and any other kind runs the action through
 * performAction and returns Unit.
 */
package app.preferences

import java.io.File
import kotlin.jvm.internal.Lambda
import okio.Path.Companion.toOkioPath

class ActionLambda(val kind: Int, val action: (() -> Any?)?) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val file = action!!.invoke() as File
                // Only files ending in preferences_pb pass; for example settings.preferences_pb is
                // accepted, while settings.pb throws.
                if (file.extension != "preferences_pb") {
                    throw IllegalStateException("File extension for file: " + file + " does not match required extension for Preferences file: preferences_pb".toString())
                }
                val absoluteFile = file.getAbsoluteFile()
                return absoluteFile.toOkioPath()
            }
            else -> {
                performAction()
                return Unit
            }
        }
    }

    // kind selects which captured action this instance runs
    fun performAction() {
        when (kind) {
            1 -> {
                println("🔍 DEBUG WelcomeScreen: Botón 'Crear cuenta gratis' presionado")
                action!!.invoke()
            }
            2 -> {
                println("🔍 DEBUG WelcomeScreen: Botón 'Ya tengo cuenta' presionado")
                action!!.invoke()
            }
            // Kind 6 alone accepts a null action and then does nothing; the other kinds throw on a
            // null action.
            6 -> {
                if (action != null) {
                    action.invoke()
                }
            }
            else -> {
                action!!.invoke()
            }
        }
    }
}
