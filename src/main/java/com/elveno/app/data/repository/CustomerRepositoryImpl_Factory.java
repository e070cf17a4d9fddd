/*
 * Builds CustomerRepositoryImpl from a CustomerDao, a FirebaseFirestore handle and an
 * AuthRepository. The factory only stores the three providers; get() resolves them in declaration
 * order and hands them to newInstance(), which calls the constructor. Each get() therefore yields
 * a separate repository object.
 */
package com.elveno.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;
import com.elveno.app.data.local.dao.CustomerDao;
import com.elveno.app.domain.repository.AuthRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CustomerRepositoryImpl_Factory implements Factory<CustomerRepositoryImpl> {
  private final Provider<CustomerDao> customerDaoProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public CustomerRepositoryImpl_Factory(Provider<CustomerDao> customerDaoProvider,
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.customerDaoProvider = customerDaoProvider;
    this.firestoreProvider = firestoreProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public CustomerRepositoryImpl get() {
    // If any provider throws, the later providers are not asked and no repository is created,
    // because the arguments are evaluated left to right before the constructor runs.
    return newInstance(customerDaoProvider.get(), firestoreProvider.get(), authRepositoryProvider.get());
  }

  public static CustomerRepositoryImpl_Factory create(Provider<CustomerDao> customerDaoProvider,
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new CustomerRepositoryImpl_Factory(customerDaoProvider, firestoreProvider, authRepositoryProvider);
  }

  public static CustomerRepositoryImpl newInstance(CustomerDao customerDao,
      FirebaseFirestore firestore, AuthRepository authRepository) {
    return new CustomerRepositoryImpl(customerDao, firestore, authRepository);
  }
}
