/*
 * Adapts a DAO call to a Kotlin one-argument function. Invoked with a Continuation, it forwards
 * the DAO, the stored query string and that continuation to ComposeHelpers.callSuspending and
 * returns the result.
 */
package app.collection.dao;

import util.ComposeHelpers;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** @noinspection ALL*/
public final class SuspendInvokeAdapter implements Function1 {
    public final CollectionDaoImpl dao;
    public final String query;

    public SuspendInvokeAdapter(CollectionDaoImpl dao, String query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;

        CollectionDaoImpl product = this.dao;
        // getClass throws NullPointerException here if the DAO reference is null, before the call
        // is forwarded.
        product.getClass();

        return ComposeHelpers.callSuspending(product, this.query, continuation);
    }
}
