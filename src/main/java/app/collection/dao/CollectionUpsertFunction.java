/*
 * Defers a collection upsert until a coroutine continuation arrives. The DAO, entity and item list
 * are fixed at construction, and invoke passes them, with its single argument as the continuation,
 * to the matching ComposeHelpers upsert and returns that helper's result.
 */
package app.collection.dao;

import com.elveno.app.data.local.entity.CollectionEntity;
import com.elveno.app.data.local.entity.CollectionResponseEntity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import util.ComposeHelpers;

// kind 0 upserts a collection, any other kind a collection response
public final class CollectionUpsertFunction implements Function1 {
  public final int kind;

  public final Object dao;

  public final Object entity;

  public final List items;

  public CollectionUpsertFunction(int kind, Object dao, Object entity, List items) {
    this.kind = kind;
    this.dao = dao;
    this.entity = entity;
    this.items = items;
  }

  @Override
  public final Object invoke(Object p0) {
    switch (this.kind) {
      case 0:
        // The casts happen only here, so a DAO or entity of the wrong type for the kind fails with
        // ClassCastException at invoke, not at construction.
        return ComposeHelpers.upsertCollection((CollectionDaoImpl) this.dao, (CollectionEntity) this.entity, this.items, (Continuation) p0);
      default:
        return ComposeHelpers.upsertCollectionResponse((CollectionResponseDao2) this.dao, (CollectionResponseEntity) this.entity, this.items, (Continuation) p0);
    }
  }
}
