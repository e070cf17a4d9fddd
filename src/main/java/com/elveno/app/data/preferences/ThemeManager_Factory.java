/*
 * Adapts ThemeManager construction to Dagger's Factory interface. The factory keeps a Context
 * provider, and on each get() it asks that provider for a Context and passes it to a newly built
 * ThemeManager.
 */
package com.elveno.app.data.preferences;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ThemeManager_Factory implements Factory<ThemeManager> {
  private final Provider<Context> contextProvider;

  public ThemeManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ThemeManager get() {
    return newInstance(contextProvider.get());
  }

  public static ThemeManager_Factory create(Provider<Context> contextProvider) {
    return new ThemeManager_Factory(contextProvider);
  }

  public static ThemeManager newInstance(Context context) {
    return new ThemeManager(context);
  }
}
