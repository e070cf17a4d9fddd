/*
 * Creates ExpenseRepositoryImpl for Dagger from an ExpenseDao, a CloudSyncRepository and an
 * AuthRepository. The providers are held until get(), which reads them in that order and hands the
 * results to newInstance(), the one place the constructor is called. Every get() call therefore
 * produces a new repository.
 */
package com.elveno.app.data.repository;

import com.elveno.app.data.local.dao.ExpenseDao;
import com.elveno.app.domain.repository.AuthRepository;

import app.sync.CloudSyncRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ExpenseRepositoryImpl_Factory implements Factory<ExpenseRepositoryImpl> {
  private final Provider<ExpenseDao> expenseDaoProvider;

  /**
   * Named for a firebase backup repository but typed as CloudSyncRepository. The backup factory
   * requests the same type, so both repositories draw on the same binding.
   */
  private final Provider<CloudSyncRepository> firebaseBackupRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public ExpenseRepositoryImpl_Factory(Provider<ExpenseDao> expenseDaoProvider,
      Provider<CloudSyncRepository> firebaseBackupRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.expenseDaoProvider = expenseDaoProvider;
    this.firebaseBackupRepositoryProvider = firebaseBackupRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ExpenseRepositoryImpl get() {
    return newInstance(expenseDaoProvider.get(), firebaseBackupRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static ExpenseRepositoryImpl_Factory create(Provider<ExpenseDao> expenseDaoProvider,
      Provider<CloudSyncRepository> firebaseBackupRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new ExpenseRepositoryImpl_Factory(expenseDaoProvider, firebaseBackupRepositoryProvider, authRepositoryProvider);
  }

  public static ExpenseRepositoryImpl newInstance(ExpenseDao expenseDao,
      CloudSyncRepository firebaseBackupRepository, AuthRepository authRepository) {
    return new ExpenseRepositoryImpl(expenseDao, firebaseBackupRepository, authRepository);
  }
}
