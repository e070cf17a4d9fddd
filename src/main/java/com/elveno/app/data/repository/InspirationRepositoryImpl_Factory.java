/*
 * Supplies InspirationRepositoryImpl to Dagger, reading an InspirationTipDao from its provider on
 * each get(). Construction goes through the static newInstance(), which code holding a DAO can
 * also call directly. create() returns a new factory on every call.
 */
package com.elveno.app.data.repository;

import com.elveno.app.data.local.dao.InspirationTipDao;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InspirationRepositoryImpl_Factory implements Factory<InspirationRepositoryImpl> {
  private final Provider<InspirationTipDao> inspirationTipDaoProvider;

  public InspirationRepositoryImpl_Factory(Provider<InspirationTipDao> inspirationTipDaoProvider) {
    this.inspirationTipDaoProvider = inspirationTipDaoProvider;
  }

  @Override
  public InspirationRepositoryImpl get() {
    return newInstance(inspirationTipDaoProvider.get());
  }

  public static InspirationRepositoryImpl_Factory create(
      Provider<InspirationTipDao> inspirationTipDaoProvider) {
    return new InspirationRepositoryImpl_Factory(inspirationTipDaoProvider);
  }

  public static InspirationRepositoryImpl newInstance(InspirationTipDao inspirationTipDao) {
    return new InspirationRepositoryImpl(inspirationTipDao);
  }
}
