/*
 * Coroutine body that deletes a collection through the view model's repository, then drops its id
 * from the token cache. The cache entry stays if deletion throws.
 */
package app.ui.collections

import com.elveno.app.domain.repository.CollectionRepository
import kotlinx.coroutines.CoroutineScope

class DeleteCollectionCoroutine(
    val viewModel: CollectionViewModel3,
    val collectionId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository: CollectionRepository = viewModel.collectionRepository
        repository.deleteCollection(collectionId)
        viewModel.tokenCache.remove(collectionId)
    }
}
