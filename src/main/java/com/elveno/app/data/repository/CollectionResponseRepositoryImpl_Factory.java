/*
 * Produces CollectionResponseRepositoryImpl for Dagger from a
 * FirestoreCollectionResponseRepository and a CollectionResponseDao. create() or the constructor
 * stores the two providers, and they are read only when get() runs, the remote source first and
 * then the DAO. newInstance() performs the actual construction and keeps the same argument order,
 * remote before local.
 */
package com.elveno.app.data.repository;

import com.elveno.app.data.local.dao.CollectionResponseDao;

import app.sync.FirestoreCollectionResponseRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CollectionResponseRepositoryImpl_Factory implements Factory<CollectionResponseRepositoryImpl> {
  private final Provider<FirestoreCollectionResponseRepository> firebaseCollectionResponseRepositoryProvider;

  private final Provider<CollectionResponseDao> collectionResponseDaoProvider;

  public CollectionResponseRepositoryImpl_Factory(
      Provider<FirestoreCollectionResponseRepository> firebaseCollectionResponseRepositoryProvider,
      Provider<CollectionResponseDao> collectionResponseDaoProvider) {
    this.firebaseCollectionResponseRepositoryProvider = firebaseCollectionResponseRepositoryProvider;
    this.collectionResponseDaoProvider = collectionResponseDaoProvider;
  }

  @Override
  public CollectionResponseRepositoryImpl get() {
    return newInstance(firebaseCollectionResponseRepositoryProvider.get(), collectionResponseDaoProvider.get());
  }

  public static CollectionResponseRepositoryImpl_Factory create(
      Provider<FirestoreCollectionResponseRepository> firebaseCollectionResponseRepositoryProvider,
      Provider<CollectionResponseDao> collectionResponseDaoProvider) {
    return new CollectionResponseRepositoryImpl_Factory(firebaseCollectionResponseRepositoryProvider, collectionResponseDaoProvider);
  }

  /**
   * The parameter order here, remote repository then DAO, is the reverse of sibling factories that
   * take the DAO first. Callers of this static method must follow it, although the distinct
   * parameter types make a mix-up fail to compile.
   */
  public static CollectionResponseRepositoryImpl newInstance(
      FirestoreCollectionResponseRepository firebaseCollectionResponseRepository,
      CollectionResponseDao collectionResponseDao) {
    return new CollectionResponseRepositoryImpl(firebaseCollectionResponseRepository, collectionResponseDao);
  }
}
