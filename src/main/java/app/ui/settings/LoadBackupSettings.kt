/*
 * Reads the auto-backup flag and the backup frequency from private shared preferences into the
 * settings state, defaulting to disabled and weekly.
 */
package app.ui.settings

import android.content.Context

/**
 * Cargar configuración de backup
 */
class LoadBackupSettings(private val viewModel: SettingsActions) {
    suspend operator fun invoke() {
        try {
            val sharedPreferences = viewModel.context.getSharedPreferences("backup_settings", Context.MODE_PRIVATE)
            viewModel.autoBackupEnabled.value = sharedPreferences.getBoolean("auto_backup_enabled", false)
            // getString is nullable in its signature, so the elvis keeps the frequency non-null.
            viewModel.backupFrequency.value = sharedPreferences.getString("backup_frequency", "weekly") ?: "weekly"
            
            println("✅ DEBUG SettingsViewModel: Configuración de backup cargada - AutoBackup: ${viewModel.autoBackupEnabled.value}, Frecuencia: ${viewModel.backupFrequency.value}")
        } catch (e: Exception) {
            println("❌ Error cargando configuración de backup: ${e.message}")
            // On any failure, both values are reset to the same defaults used for missing keys.
            viewModel.autoBackupEnabled.value = false
            viewModel.backupFrequency.value = "weekly"
        }
    }
}
