/*
 * Application base that owns the component manager for the singleton component and, in onCreate,
 * obtains that component before the platform's onCreate runs.
 */
package app.navigation2;

import android.app.Application;

import com.elveno.app.ElveNoApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for ElveNoApplication. It creates the singleton component lazily through its
 * component manager.
 */
public abstract class HiltApplication extends Application implements GeneratedComponentManagerHolder {
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(() -> new SingletonCImpl(new ApplicationContextModule(this)));

  public boolean injected = false;

  @Override
  public final GeneratedComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The injected flag keeps the component lookup to the first onCreate call on this instance.
    if (!injected) {
      injected = true;
      // Fetching the component here builds SingletonCImpl and its provider wrappers before
      // super.onCreate runs.
      ApplicationEntryPoint applicationEntryPoint = (ApplicationEntryPoint) generatedComponent();
      ElveNoApplication application = (ElveNoApplication) UnsafeCasts.unsafeCast(this);
      applicationEntryPoint.getClass();
    }
    super.onCreate();
  }
}
