/*
 * Supplies CustomCategoryRepositoryImpl to Dagger with its one CustomCategoryDao dependency. The
 * DAO provider is read on every get(), and each call builds a new repository. Code that already
 * holds a DAO can call newInstance() to build one without a provider.
 */
package com.elveno.app.data.repository;

import com.elveno.app.data.local.dao.CustomCategoryDao;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CustomCategoryRepositoryImpl_Factory implements Factory<CustomCategoryRepositoryImpl> {
  private final Provider<CustomCategoryDao> customCategoryDaoProvider;

  public CustomCategoryRepositoryImpl_Factory(
      Provider<CustomCategoryDao> customCategoryDaoProvider) {
    this.customCategoryDaoProvider = customCategoryDaoProvider;
  }

  @Override
  public CustomCategoryRepositoryImpl get() {
    return newInstance(customCategoryDaoProvider.get());
  }

  public static CustomCategoryRepositoryImpl_Factory create(
      Provider<CustomCategoryDao> customCategoryDaoProvider) {
    return new CustomCategoryRepositoryImpl_Factory(customCategoryDaoProvider);
  }

  public static CustomCategoryRepositoryImpl newInstance(CustomCategoryDao customCategoryDao) {
    return new CustomCategoryRepositoryImpl(customCategoryDao);
  }
}
