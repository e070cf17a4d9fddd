/*
 * Wraps a DAO and a kind code as a Kotlin one-argument function. When invoked, it passes an
 * ArrayMap to that DAO's relation-loading method and returns Unit. Kind 0 expects a
 * CollectionDaoImpl target and any other kind expects a CollectionResponseDao2; a mismatched
 * target fails with ClassCastException on invoke.
 */
package app.collection.dao;

import androidx.collection.ArrayMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** @noinspection ALL*/
public final class FlowCallbackAdapter implements Function1 {
    public final int kind;
    public final Object target;

    public FlowCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((CollectionDaoImpl) target).attachCollectionItems((ArrayMap) obj);
                break;
            default:
                ((CollectionResponseDao2) target).attachRelatedItems((ArrayMap) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
