/*
 * Service-level component that only keeps a reference to the singleton component and has no other
 * members.
 */
package app.navigation2;

import app.limits.ServiceComponentBase;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceCImpl implements ServiceComponentBase, ServiceComponent, GeneratedComponent {
  public final SingletonCImpl singletonCImpl;

  public ServiceCImpl(SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }
}
