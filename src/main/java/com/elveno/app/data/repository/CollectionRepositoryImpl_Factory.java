/*
 * Builds CollectionRepositoryImpl for Dagger from a local CollectionDao, a FirebaseFirestore
 * handle, an AuthRepository and an InventoryRepository. The providers are held unread until get(),
 * which resolves them in that order and passes the results to newInstance(). Only the repository
 * interfaces are requested, so the new object receives whichever implementation the graph binds to
 * AuthRepository and InventoryRepository.
 */
package com.elveno.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;
import com.elveno.app.data.local.dao.CollectionDao;
import com.elveno.app.domain.repository.AuthRepository;
import com.elveno.app.domain.repository.InventoryRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CollectionRepositoryImpl_Factory implements Factory<CollectionRepositoryImpl> {
  private final Provider<CollectionDao> collectionDaoProvider;

  /**
   * Firestore arrives as a provided object rather than being looked up inside the repository, so
   * the graph controls which FirebaseFirestore instance is used.
   */
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  public CollectionRepositoryImpl_Factory(Provider<CollectionDao> collectionDaoProvider,
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider) {
    this.collectionDaoProvider = collectionDaoProvider;
    this.firestoreProvider = firestoreProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
  }

  @Override
  public CollectionRepositoryImpl get() {
    // Each call constructs a new CollectionRepositoryImpl, even when the providers hand back the
    // same dependency objects.
    return newInstance(collectionDaoProvider.get(), firestoreProvider.get(), authRepositoryProvider.get(), inventoryRepositoryProvider.get());
  }

  public static CollectionRepositoryImpl_Factory create(
      Provider<CollectionDao> collectionDaoProvider,
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider) {
    return new CollectionRepositoryImpl_Factory(collectionDaoProvider, firestoreProvider, authRepositoryProvider, inventoryRepositoryProvider);
  }

  public static CollectionRepositoryImpl newInstance(CollectionDao collectionDao,
      FirebaseFirestore firestore, AuthRepository authRepository,
      InventoryRepository inventoryRepository) {
    return new CollectionRepositoryImpl(collectionDao, firestore, authRepository, inventoryRepository);
  }
}
