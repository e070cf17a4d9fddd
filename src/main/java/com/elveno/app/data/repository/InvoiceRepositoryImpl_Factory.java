/*
 * Lets Dagger create InvoiceRepositoryImpl on demand. The four providers are kept unread until
 * get(), which resolves them and delegates the constructor call to newInstance(), so every get()
 * returns a new repository.
 */
package com.elveno.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;
import com.elveno.app.data.local.dao.InvoiceDao;
import com.elveno.app.domain.repository.AuthRepository;
import com.elveno.app.domain.repository.SalesRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds an InvoiceRepositoryImpl from the invoice DAO, Firestore, the AuthRepository and the SalesRepository.
 */
public final class InvoiceRepositoryImpl_Factory implements Factory<InvoiceRepositoryImpl> {
  private final Provider<InvoiceDao> invoiceDaoProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Sales data enters through the SalesRepository interface, not the SalesRepositoryImpl class
   * that the dashboard factory requests.
   */
  private final Provider<SalesRepository> salesRepositoryProvider;

  public InvoiceRepositoryImpl_Factory(Provider<InvoiceDao> invoiceDaoProvider,
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<SalesRepository> salesRepositoryProvider) {
    this.invoiceDaoProvider = invoiceDaoProvider;
    this.firestoreProvider = firestoreProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.salesRepositoryProvider = salesRepositoryProvider;
  }

  @Override
  public InvoiceRepositoryImpl get() {
    // Providers are read in this order: invoice DAO, Firestore, auth, then sales. A failure in one
    // leaves the later ones unread and no repository built.
    return newInstance(invoiceDaoProvider.get(), firestoreProvider.get(), authRepositoryProvider.get(), salesRepositoryProvider.get());
  }

  public static InvoiceRepositoryImpl_Factory create(Provider<InvoiceDao> invoiceDaoProvider,
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<SalesRepository> salesRepositoryProvider) {
    return new InvoiceRepositoryImpl_Factory(invoiceDaoProvider, firestoreProvider, authRepositoryProvider, salesRepositoryProvider);
  }

  /**
   * Static builder for callers that already hold all four dependencies; it bypasses the providers
   * entirely.
   */
  public static InvoiceRepositoryImpl newInstance(InvoiceDao invoiceDao,
      FirebaseFirestore firestore, AuthRepository authRepository, SalesRepository salesRepository) {
    return new InvoiceRepositoryImpl(invoiceDao, firestore, authRepository, salesRepository);
  }
}
