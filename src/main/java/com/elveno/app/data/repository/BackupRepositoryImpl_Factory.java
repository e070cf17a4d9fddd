/*
 * Assembles a BackupRepositoryImpl from seven DAO providers and one CloudSyncRepository provider.
 * The constructor or create() only stores the providers, so no DAO is resolved until get() runs.
 * get() then resolves all eight in parameter order and hands them to newInstance(), which calls
 * the repository constructor. That static path can also build the repository from ready-made
 * objects outside the graph.
 */
package com.elveno.app.data.repository;

import com.elveno.app.data.local.dao.CustomCategoryDao;
import com.elveno.app.data.local.dao.CustomerDao;
import com.elveno.app.data.local.dao.ExpenseDao;
import com.elveno.app.data.local.dao.InvoiceDao;
import com.elveno.app.data.local.dao.ProductDao;
import com.elveno.app.data.local.dao.SaleDao;
import com.elveno.app.data.local.dao.StockMovementDao;

import app.sync.CloudSyncRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BackupRepositoryImpl_Factory implements Factory<BackupRepositoryImpl> {
  private final Provider<ProductDao> productDaoProvider;

  private final Provider<SaleDao> saleDaoProvider;

  private final Provider<CustomerDao> customerDaoProvider;

  private final Provider<ExpenseDao> expenseDaoProvider;

  private final Provider<StockMovementDao> stockMovementDaoProvider;

  private final Provider<InvoiceDao> invoiceDaoProvider;

  private final Provider<CustomCategoryDao> customCategoryDaoProvider;

  /**
   * Holds the cloud sync dependency. Its name says firebase backup, but its type is
   * CloudSyncRepository, and only the type decides what is wired into the eighth constructor
   * argument.
   */
  private final Provider<CloudSyncRepository> firebaseBackupRepositoryProvider;

  public BackupRepositoryImpl_Factory(Provider<ProductDao> productDaoProvider,
      Provider<SaleDao> saleDaoProvider, Provider<CustomerDao> customerDaoProvider,
      Provider<ExpenseDao> expenseDaoProvider, Provider<StockMovementDao> stockMovementDaoProvider,
      Provider<InvoiceDao> invoiceDaoProvider, Provider<CustomCategoryDao> customCategoryDaoProvider,
      Provider<CloudSyncRepository> firebaseBackupRepositoryProvider) {
    this.productDaoProvider = productDaoProvider;
    this.saleDaoProvider = saleDaoProvider;
    this.customerDaoProvider = customerDaoProvider;
    this.expenseDaoProvider = expenseDaoProvider;
    this.stockMovementDaoProvider = stockMovementDaoProvider;
    this.invoiceDaoProvider = invoiceDaoProvider;
    this.customCategoryDaoProvider = customCategoryDaoProvider;
    this.firebaseBackupRepositoryProvider = firebaseBackupRepositoryProvider;
  }

  @Override
  public BackupRepositoryImpl get() {
    // Providers are asked left to right, product DAO first and sync repository last. A provider
    // that throws stops the call before the repository is built, and each successful call returns
    // a new BackupRepositoryImpl.
    return newInstance(productDaoProvider.get(), saleDaoProvider.get(), customerDaoProvider.get(), expenseDaoProvider.get(), stockMovementDaoProvider.get(), invoiceDaoProvider.get(), customCategoryDaoProvider.get(), firebaseBackupRepositoryProvider.get());
  }

  /**
   * Unlike the SocialMediaParser factory, this one carries providers and so cannot be a shared
   * singleton; each create() call returns a separate factory.
   */
  public static BackupRepositoryImpl_Factory create(Provider<ProductDao> productDaoProvider,
      Provider<SaleDao> saleDaoProvider, Provider<CustomerDao> customerDaoProvider,
      Provider<ExpenseDao> expenseDaoProvider, Provider<StockMovementDao> stockMovementDaoProvider,
      Provider<InvoiceDao> invoiceDaoProvider, Provider<CustomCategoryDao> customCategoryDaoProvider,
      Provider<CloudSyncRepository> firebaseBackupRepositoryProvider) {
    return new BackupRepositoryImpl_Factory(productDaoProvider, saleDaoProvider, customerDaoProvider, expenseDaoProvider, stockMovementDaoProvider, invoiceDaoProvider, customCategoryDaoProvider, firebaseBackupRepositoryProvider);
  }

  /**
   * Static builder shared by get() and by any caller that already holds all eight dependencies.
   */
  public static BackupRepositoryImpl newInstance(ProductDao productDao, SaleDao saleDao,
      CustomerDao customerDao, ExpenseDao expenseDao, StockMovementDao stockMovementDao,
      InvoiceDao invoiceDao, CustomCategoryDao customCategoryDao,
      CloudSyncRepository firebaseBackupRepository) {
    return new BackupRepositoryImpl(productDao, saleDao, customerDao, expenseDao, stockMovementDao, invoiceDao, customCategoryDao, firebaseBackupRepository);
  }
}
