/*
 * Holds backup rows for each collection as loose key-value maps, plus a Long timestamp.
 */
package app.ui.settings

data class FirebaseBackupData(
    val products: List<Map<String, Any?>>,
    val sales: List<Map<String, Any?>>,
    val customers: List<Map<String, Any?>>,
    val expenses: ArrayList<Map<String, Any?>>,
    val timestamp: Long
)
