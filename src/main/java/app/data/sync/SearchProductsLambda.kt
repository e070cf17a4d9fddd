package app.data.sync

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Searches products in both repositories.
 *
 * How it works:
 * - Loads the local results and then the remote results
 * - If the remote results are not empty → emits them
 * - Otherwise → emits the local results
 * - If anything fails → emits a fresh local search
 */
class SearchProductsLambda(
    private val repository: HybridInventoryRepository,
    private val query: String
) {
    /**
     * Emits exactly one list per collection.
     */
    suspend operator fun invoke() = flow {
        val result = try {
            // Read first so an empty remote result can fall back without a second local query.
            val localProducts = repository.local.searchProducts(query).first()

            val remote = repository.remote.searchProducts(query).first()
            // A non-empty remote list replaces the local results instead of being merged with
            // them.
            if (remote.isNotEmpty()) {
                remote
            } else {
                localProducts
            }
        } catch (e: Exception) {
            // Fallback to local results if the search fails
            repository.local.searchProducts(query).first()
        }
        emit(result)
    }
}
