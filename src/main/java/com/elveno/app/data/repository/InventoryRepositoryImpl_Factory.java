/*
 * Builds InventoryRepositoryImpl from a ProductDao, a StockMovementDao, a CustomCategoryRepository
 * and an AuthRepository. The providers are stored unread; get() resolves them in that order, and
 * newInstance() passes them to the constructor, giving a new repository per call. The result is
 * itself a dependency of the dashboard factory, which asks for this concrete class.
 */
package com.elveno.app.data.repository;

import com.elveno.app.data.local.dao.ProductDao;
import com.elveno.app.data.local.dao.StockMovementDao;
import com.elveno.app.domain.repository.AuthRepository;
import com.elveno.app.domain.repository.CustomCategoryRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InventoryRepositoryImpl_Factory implements Factory<InventoryRepositoryImpl> {
  private final Provider<ProductDao> productDaoProvider;

  private final Provider<StockMovementDao> stockMovementDaoProvider;

  /**
   * Categories come through the CustomCategoryRepository interface rather than a DAO, so inventory
   * receives the bound repository and not CustomCategoryDao directly.
   */
  private final Provider<CustomCategoryRepository> customCategoryRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public InventoryRepositoryImpl_Factory(Provider<ProductDao> productDaoProvider,
      Provider<StockMovementDao> stockMovementDaoProvider,
      Provider<CustomCategoryRepository> customCategoryRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.productDaoProvider = productDaoProvider;
    this.stockMovementDaoProvider = stockMovementDaoProvider;
    this.customCategoryRepositoryProvider = customCategoryRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public InventoryRepositoryImpl get() {
    // Both DAOs are resolved before the two repositories, matching the constructor's parameter
    // order.
    return newInstance(productDaoProvider.get(), stockMovementDaoProvider.get(), customCategoryRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static InventoryRepositoryImpl_Factory create(Provider<ProductDao> productDaoProvider,
      Provider<StockMovementDao> stockMovementDaoProvider,
      Provider<CustomCategoryRepository> customCategoryRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new InventoryRepositoryImpl_Factory(productDaoProvider, stockMovementDaoProvider, customCategoryRepositoryProvider, authRepositoryProvider);
  }

  public static InventoryRepositoryImpl newInstance(ProductDao productDao,
      StockMovementDao stockMovementDao, CustomCategoryRepository customCategoryRepository,
      AuthRepository authRepository) {
    return new InventoryRepositoryImpl(productDao, stockMovementDao, customCategoryRepository, authRepository);
  }
}
