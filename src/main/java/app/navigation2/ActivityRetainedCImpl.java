package app.navigation2;

import androidx.appcompat.widget.q2_2;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Activity-retained component: one instance outlives configuration changes and is shared by every
 * activity and view model created under it.
 */
public final class ActivityRetainedCImpl extends RowItemLambdas {
  public final SingletonCImpl singletonCImpl;

  public final ActivityRetainedCImpl self = this;

  public final n7.d_2 activityRetainedLifecycle;

  public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
    // The retained lifecycle is wrapped once here, so every caller of getActivityRetainedLifecycle
    // gets the same instance.
    this.activityRetainedLifecycle = n7.b_2.a(new ActivityRetainedLifecycleProvider());
  }

  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    // Each call builds a fresh activity component builder tied to this retained component and the
    // shared singleton.
    return new q2_2(singletonCImpl, self);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) activityRetainedLifecycle.get();
  }
}
