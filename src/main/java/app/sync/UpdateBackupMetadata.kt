/*
 * Marks a user's cloud backup as holding data once their products or customers collection has at
 * least one document. It probes each collection with a one-document query, then reads the backup
 * metadata document. It merges fresh status fields into that document and writes it back. Failures
 * come back as a Result instead of being thrown.
 */
package app.sync

import kotlinx.coroutines.tasks.await

class UpdateBackupMetadata(
    private val firestore: CloudSyncRepository,
    private val firebaseUid: String
) {
    suspend fun update(): Result<Unit> {
        return try {
            // Comprobar si hay productos y clientes (como máximo un documento de cada uno)
            val productsCount = try {
                // Because of limit(1), the count can only be 0 or 1, so it works as a presence
                // flag rather than a real total.
                val productsSnapshot = firestore.firestore
                    .collection("users/$firebaseUid/products")
                    .limit(1)
                    .get()
                    .await()
                productsSnapshot.documents.size
            } catch (e: Exception) {
                // A failed probe counts as an empty collection. If both probes fail, nothing is
                // written and the call still succeeds.
                0
            }

            val customersCount = try {
                val customersSnapshot = firestore.firestore
                    .collection("users/$firebaseUid/customers")
                    .limit(1)
                    .get()
                    .await()
                customersSnapshot.documents.size
            } catch (e: Exception) {
                0
            }

            // Si tiene datos, actualizar metadata
            if (productsCount > 0 || customersCount > 0) {
                val metadataRef = firestore.firestore
                    .collection("users")
                    .document(firebaseUid)
                    .collection("metadata")
                    .document("backup")

                // Obtener metadata existente
                val snapshot = metadataRef.get().await()
                // Existing fields are kept. A missing document starts from an empty map, so the
                // set() below writes back the full merged map.
                val metadata = snapshot.data?.toMutableMap() ?: mutableMapOf<String, Any>()

                // Actualizar metadata
                metadata["lastBackup"] = System.currentTimeMillis()
                metadata["hasData"] = true
                metadata["status"] = "has_data"

                // Guardar totales si no están
                if (!metadata.containsKey("totalProducts")) {
                    // Totals are written only the first time. Since the probes return 0 or 1, the
                    // stored value is 0 or 1 and is never refreshed later.
                    metadata["totalProducts"] = productsCount
                }
                if (!metadata.containsKey("totalCustomers")) {
                    metadata["totalCustomers"] = customersCount
                }

                metadataRef.set(metadata).await()
                println("✅ Metadata de backup actualizado para usuario $firebaseUid")
            }

            // Success is also returned when both collections are empty and nothing was written.
            Result.success(Unit)
        } catch (e: Exception) {
            println("⚠️ Error actualizando metadata de backup: ${e.message}")
            // Only the message of the original exception is kept; it is not attached as the cause.
            Result.failure(Exception("Error actualizando metadata: ${e.message}"))
        }
    }
}
