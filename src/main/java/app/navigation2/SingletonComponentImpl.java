package app.navigation2;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/**
 * Hilt component wiring; the builders it creates all share the same singleton and retained
 * component pair.
 */
public final class SingletonComponentImpl extends ActivityEntryPoints {
	public final SingletonCImpl applicationContextModule;
	public final SingletonComponentImpl self = this;
	public final ActivityRetainedCImpl singletonComponent;

	public SingletonComponentImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
		this.applicationContextModule = singletonCImpl;
		this.singletonComponent = activityRetainedCImpl;
	}

	@Override
	public final FragmentComponentBuilder fragmentComponentBuilder() {
		// The fragment and view builders take the same three components.
		return new FragmentCBuilder(this.applicationContextModule, this.singletonComponent, this.self);
	}

	@Override
	public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
		// The factory receives the key map plus a new ViewModel component builder.
		return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(this.applicationContextModule, this.singletonComponent));
	}

	@Override
	public final ViewModelComponentBuilder getViewModelComponentBuilder() {
		return new ViewModelCBuilder(this.applicationContextModule, this.singletonComponent);
	}

	@Override
	public final Map getViewModelKeys() {
		// The expected size must match the 33 entries below; when adding or removing a key, update
		// both numbers.
		ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(33);
		builder.put("i6.j", Boolean.TRUE);
		builder.put("g7.w", Boolean.TRUE);
		builder.put("j6.i", Boolean.TRUE);
		builder.put("l6.f0", Boolean.TRUE);
		builder.put("n6.n", Boolean.TRUE);
		builder.put("n6.c0", Boolean.TRUE);
		builder.put("n6.k4", Boolean.TRUE);
		builder.put("q6.n0", Boolean.TRUE);
		builder.put("q6.p0", Boolean.TRUE);
		builder.put("q6.q1", Boolean.TRUE);
		builder.put("r6.o1", Boolean.TRUE);
		builder.put("w6.h", Boolean.TRUE);
		builder.put("g7.a1", Boolean.TRUE);
		builder.put("i6.q0", Boolean.TRUE);
		builder.put("g7.w1", Boolean.TRUE);
		builder.put("g7.k2", Boolean.TRUE);
		builder.put("h7.c0", Boolean.TRUE);
		builder.put("u6.w", Boolean.TRUE);
		builder.put("g7.r2", Boolean.TRUE);
		builder.put("h7.w0", Boolean.TRUE);
		builder.put("h7.f2", Boolean.TRUE);
		builder.put("r6.z1", Boolean.TRUE);
		builder.put("y6.q1", Boolean.TRUE);
		builder.put("a7.z1", Boolean.TRUE);
		builder.put("c7.y1", Boolean.TRUE);
		builder.put("d7.s", Boolean.TRUE);
		builder.put("n6.a6", Boolean.TRUE);
		builder.put("h7.i2", Boolean.TRUE);
		builder.put("f7.b2", Boolean.TRUE);
		builder.put("g7.a4", Boolean.TRUE);
		builder.put("j7.d", Boolean.TRUE);
		builder.put("g7.e5", Boolean.TRUE);
		builder.put("i6.h2", Boolean.TRUE);
		// Every value is TRUE, so only the keys carry information.
		ImmutableMap keys = builder.build();
		return LazyClassKeyMap.of(keys);
	}

	@Override
	public final ViewComponentBuilder viewComponentBuilder() {
		return new ViewCBuilder(this.applicationContextModule, this.singletonComponent, this.self);
	}
}
