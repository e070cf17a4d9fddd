package com.elveno.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;
import com.elveno.app.data.local.dao.InvoiceDao;
import com.elveno.app.domain.repository.AuthRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds an InvoiceRepositoryImpl from the invoice DAO, Firestore and the AuthRepository.
 */
public final class InvoiceRepositoryImpl_Factory implements Factory<InvoiceRepositoryImpl> {
  private final Provider<InvoiceDao> invoiceDaoProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public InvoiceRepositoryImpl_Factory(Provider<InvoiceDao> invoiceDaoProvider,
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.invoiceDaoProvider = invoiceDaoProvider;
    this.firestoreProvider = firestoreProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public InvoiceRepositoryImpl get() {
    return newInstance(invoiceDaoProvider.get(), firestoreProvider.get(), authRepositoryProvider.get());
  }

  public static InvoiceRepositoryImpl_Factory create(Provider<InvoiceDao> invoiceDaoProvider,
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new InvoiceRepositoryImpl_Factory(invoiceDaoProvider, firestoreProvider, authRepositoryProvider);
  }

  public static InvoiceRepositoryImpl newInstance(InvoiceDao invoiceDao,
      FirebaseFirestore firestore, AuthRepository authRepository) {
    return new InvoiceRepositoryImpl(invoiceDao, firestore, authRepository);
  }
}
