/*
 * Assembles DashboardRepositoryImpl from six other repositories. Four arrive as concrete
 * implementation classes from this package, and two, collections and invoices, arrive as domain
 * interfaces. The graph must therefore be able to supply SalesRepositoryImpl,
 * InventoryRepositoryImpl, CustomerRepositoryImpl and ExpenseRepositoryImpl directly. get()
 * resolves all six and passes them through newInstance() to the constructor.
 */
package com.elveno.app.data.repository;

import com.elveno.app.domain.repository.CollectionRepository;
import com.elveno.app.domain.repository.InvoiceRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DashboardRepositoryImpl_Factory implements Factory<DashboardRepositoryImpl> {
  /**
   * Typed to SalesRepositoryImpl rather than an interface, so a binding made only for a sales
   * repository interface does not reach the dashboard through this provider.
   */
  private final Provider<SalesRepositoryImpl> salesRepositoryProvider;

  private final Provider<InventoryRepositoryImpl> inventoryRepositoryProvider;

  private final Provider<CustomerRepositoryImpl> customerRepositoryProvider;

  private final Provider<ExpenseRepositoryImpl> expenseRepositoryProvider;

  /**
   * CollectionRepository and InvoiceRepository are requested by interface, so the dashboard gets
   * whatever implementation the graph binds for them.
   */
  private final Provider<CollectionRepository> collectionRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  public DashboardRepositoryImpl_Factory(Provider<SalesRepositoryImpl> salesRepositoryProvider,
      Provider<InventoryRepositoryImpl> inventoryRepositoryProvider,
      Provider<CustomerRepositoryImpl> customerRepositoryProvider,
      Provider<ExpenseRepositoryImpl> expenseRepositoryProvider,
      Provider<CollectionRepository> collectionRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    this.salesRepositoryProvider = salesRepositoryProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.expenseRepositoryProvider = expenseRepositoryProvider;
    this.collectionRepositoryProvider = collectionRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
  }

  @Override
  public DashboardRepositoryImpl get() {
    // Resolution order is sales, inventory, customer, expense, collection, then invoice. Each call
    // builds a new dashboard repository around the six resolved objects.
    return newInstance(salesRepositoryProvider.get(), inventoryRepositoryProvider.get(), customerRepositoryProvider.get(), expenseRepositoryProvider.get(), collectionRepositoryProvider.get(), invoiceRepositoryProvider.get());
  }

  public static DashboardRepositoryImpl_Factory create(
      Provider<SalesRepositoryImpl> salesRepositoryProvider,
      Provider<InventoryRepositoryImpl> inventoryRepositoryProvider,
      Provider<CustomerRepositoryImpl> customerRepositoryProvider,
      Provider<ExpenseRepositoryImpl> expenseRepositoryProvider,
      Provider<CollectionRepository> collectionRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    return new DashboardRepositoryImpl_Factory(salesRepositoryProvider, inventoryRepositoryProvider, customerRepositoryProvider, expenseRepositoryProvider, collectionRepositoryProvider, invoiceRepositoryProvider);
  }

  /**
   * Callers outside the graph must pass the concrete implementation classes for the first four
   * arguments.
   */
  public static DashboardRepositoryImpl newInstance(SalesRepositoryImpl salesRepository,
      InventoryRepositoryImpl inventoryRepository, CustomerRepositoryImpl customerRepository,
      ExpenseRepositoryImpl expenseRepository, CollectionRepository collectionRepository,
      InvoiceRepository invoiceRepository) {
    return new DashboardRepositoryImpl(salesRepository, inventoryRepository, customerRepository, expenseRepository, collectionRepository, invoiceRepository);
  }
}
