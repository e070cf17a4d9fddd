/*
 * Activity-retained component that keeps a link to the singleton component, hands out activity
 * component builders carrying both components, and exposes one lifecycle object.
 */
package app.navigation2;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityRetainedCImpl extends ActivityRetainedEntryPoints {
  public final SingletonCImpl singletonCImpl;

  public final ActivityRetainedCImpl self = this;

  public final Provider activityRetainedLifecycle;

  public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
    // DoubleCheck creates the lifecycle on the first get and returns that same instance
    // afterwards, so every getActivityRetainedLifecycle call shares it.
    this.activityRetainedLifecycle = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
  }

  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    // Each call returns a new builder bound to this component and the singleton component.
    return new ActivityCBuilder(singletonCImpl, self);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) activityRetainedLifecycle.get();
  }
}
