package app.navigation2;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import app.inject.ValueProvider;

/**
 * Each get delegates to the Hilt factory, and nothing is cached here.
 */
public final class ActivityRetainedLifecycleProvider implements ValueProvider {
	@Override
	public final Object get() {
		return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
	}
}
