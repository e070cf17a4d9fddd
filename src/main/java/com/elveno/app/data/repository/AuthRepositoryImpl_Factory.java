/*
 * Adapts AuthRepositoryImpl construction to Dagger's Factory interface by holding a Context
 * provider. Each get() pulls a Context from that provider and constructs a new AuthRepositoryImpl,
 * so the factory itself keeps no repository instance.
 */
package com.elveno.app.data.repository;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public AuthRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new AuthRepositoryImpl_Factory(contextProvider);
  }

  public static AuthRepositoryImpl newInstance(Context context) {
    return new AuthRepositoryImpl(context);
  }
}
