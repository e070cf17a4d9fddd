package app.build

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

/**
 * Helpers para comprobar la versión de Android en tiempo de ejecución.
 */
object BuildVersion {
    /**
     * Zero constant exposed by this object; nothing in this file reads it.
     */
    const val ZERO = 0

    /**
     * Runs once, on the first access to BuildVersion.
     */
    init {
        // Consulta las versiones de extensión del SDK (disponibles desde API 30)
        val sdkInt = Build.VERSION.SDK_INT
        // Every extension query below is guarded by the API 30 check, because the SDK extensions
        // API is only available from that level.
        if (sdkInt >= Build.VERSION_CODES.R) { SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) }
        if (sdkInt >= Build.VERSION_CODES.R) { SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S) }
        if (sdkInt >= Build.VERSION_CODES.R) { SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU) }
        if (sdkInt >= Build.VERSION_CODES.R) { SdkExtensions.getExtensionVersion(1000000) }
    }

    /**
     * API 33 o superior, o API 32 con codename Tiramisu o posterior.
     */
    fun isTiramisuOrLater(): Boolean {
        // Also covers API 32 preview builds whose codename already reports Tiramisu.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 &&
                isCodenameAtLeast("Tiramisu", Build.VERSION.CODENAME))
    }

    /**
     * Indica si el codename de la build es igual o posterior al dado; las builds "REL" nunca lo son.
     */
    fun isCodenameAtLeast(codename: String, buildCodename: String): Boolean {
        // Release builds report "REL", which would otherwise sort after most codenames.
        if ("REL" == buildCodename) return false
        // Compara los codenames en orden alfabético, sin distinguir mayúsculas
        return buildCodename.uppercase(Locale.ROOT)
            .compareTo(codename.uppercase(Locale.ROOT)) >= 0
    }
}
