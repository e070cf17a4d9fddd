/*
 * Holds the state of a suspended call that works with a CollectionDao and a string id, so that the
 * call can resume where it left off. The file-level suppression lets this class extend the
 * standard library's internal ContinuationImpl and read the internal Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collection.dao

import com.elveno.app.data.local.dao.CollectionDao
import util.ComposeHelpers
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCollectionContinuation(continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {

    var id: String? = null

    var collectionDao: CollectionDao? = null

    var result: Any? = null

    var state: Int = 0

    // Stores the resumed value, flags the continuation as resumed and re-enters the suspending call.
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        state = state or Int.MIN_VALUE
        return ComposeHelpers.withCollectionDao(null, null, this)
    }
}
