package settings

/** Datos del último respaldo en la nube; sin respaldo la fecha es null. */
data class BackupInfo(val lastBackupDate: Long?)
