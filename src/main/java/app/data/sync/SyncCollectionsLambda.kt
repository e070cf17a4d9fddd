package app.data.sync

import kotlinx.coroutines.flow.first

/**
 * Copies remote collections into the local repository.
 * Only runs if the local repository has no collections.
 */
class SyncCollectionsLambda(
    private val repository: CollectionSyncRepository
) {
    /**
     * A non-empty local store always wins, so remote data is fetched at most once, on first sync.
     */
    suspend operator fun invoke() {
        // Check if the local repository is empty
        val localCollections = repository.local.getCollections().first()
        if (localCollections.isNotEmpty()) {
            return // Already has data, skip sync
        }

        // Fetch remote collections
        val remoteCollections = try {
            // A remote failure ends the sync quietly and leaves the local store empty.
            repository.remote.getCollections().first()
        } catch (e: Exception) {
            return
        }

        if (remoteCollections.isEmpty()) return

        // Save remote collections locally
        try {
            // Collections are added one by one, so a failure mid-loop keeps those already saved.
            remoteCollections.forEach { collection ->
                repository.local.addCollection(collection)
            }
        } catch (e: Exception) {
            // Failures are ignored
        }
    }
}
