/*
 * Fragment-level component holding references to the singleton, activity-retained and activity
 * components. It delegates the view model factory lookup to the activity component and creates
 * builders for views inside fragments, passing all three references along with itself.
 */
package app.navigation2;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentCImpl extends FragmentEntryPoints {
  public final SingletonCImpl singletonCImpl;

  public final ActivityRetainedCImpl activityRetainedCImpl;

  public final SingletonComponentImpl activityCImpl;

  public final FragmentCImpl self = this;

  public FragmentCImpl(SingletonCImpl singletonCImpl,
      ActivityRetainedCImpl activityRetainedCImpl, SingletonComponentImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // No fragment-level factory is built; the result is whatever the activity component returns,
    // so fragments and their activity share the same view model bindings.
    return activityCImpl.getHiltInternalFactoryFactory();
  }

  @Override
  public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    // The builder receives all four enclosing components.
    return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, self);
  }
}
