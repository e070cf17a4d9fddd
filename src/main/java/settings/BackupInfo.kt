package settings

/** Último respaldo en la nube; null si nunca se respaldó. */
data class BackupInfo(val lastBackupDate: Long?)
