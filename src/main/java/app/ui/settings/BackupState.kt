package app.ui.settings

/**
 * lastBackupDate is null when no backup is recorded.
 */
data class BackupState(
    val isBackupActive: Boolean,
    val isAutomatic: Boolean,
    val lastBackupDate: Long?,
    val isRestoring: Boolean,
    val isBackingUp: Boolean,
    val restoreProgress: Float,
    val error: String?,
    val isInitialized: Boolean = false,
    val hasLastBackup: Boolean = false
)

// Mensaje de la restauración (BackupViewModel.message) y fracción del progreso (BackupViewModel.progress)
typealias RestoreState = String
typealias BackupProgress = Float
