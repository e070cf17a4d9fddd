/*
 * Activity-level component in the Hilt graph. It holds the singleton and activity-retained
 * components and creates new fragment, view and view-model builders from them. getViewModelKeys
 * lists 33 view-model class names, each mapped to true, and getHiltInternalFactoryFactory passes
 * that map to the Hilt factory together with a view-model builder.
 */
package app.navigation2;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class SingletonComponentImpl extends ActivityEntryPoints {
	public final SingletonCImpl singletonCImpl;
	/**
	 * Refers to this object, so the fragment and view builders receive the activity-level
	 * component.
	 */
	public final SingletonComponentImpl self = this;
	public final ActivityRetainedCImpl activityRetainedCImpl;

	public SingletonComponentImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
		this.singletonCImpl = singletonCImpl;
		this.activityRetainedCImpl = activityRetainedCImpl;
	}

	@Override
	public final FragmentComponentBuilder fragmentComponentBuilder() {
		// The fragment and view builders take the same three components.
		return new FragmentCBuilder(this.singletonCImpl, this.activityRetainedCImpl, this.self);
	}

	@Override
	public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
		// Each call builds a fresh key map and a new view-model builder.
		return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(this.singletonCImpl, this.activityRetainedCImpl));
	}

	@Override
	public final ViewModelComponentBuilder getViewModelComponentBuilder() {
		// Nothing is cached: each call returns a new builder over the same two components.
		return new ViewModelCBuilder(this.singletonCImpl, this.activityRetainedCImpl);
	}

	@Override
	public final Map getViewModelKeys() {
		// The expected size matches the 33 entries below. A view model added here needs its exact
		// class name as a string.
		ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(33);
		builder.put("app.ui.auth.AuthViewModel", Boolean.TRUE);
		builder.put("app.ui.settings.BackupViewModel", Boolean.TRUE);
		builder.put("app.ui.calculators.BreakEvenViewModel", Boolean.TRUE);
		builder.put("app.ui.categories.CustomCategoryViewModel", Boolean.TRUE);
		builder.put("app.ui.collections.CollectionsViewModel", Boolean.TRUE);
		builder.put("app.ui.collections.CollectionViewModel2", Boolean.TRUE);
		builder.put("app.ui.collections.CollectionViewModel", Boolean.TRUE);
		builder.put("app.ui.customers.ContactImportViewModel", Boolean.TRUE);
		builder.put("app.ui.customers.CustomerDetailViewModel", Boolean.TRUE);
		builder.put("app.ui.customers.CustomerViewModel", Boolean.TRUE);
		builder.put("app.ui.dashboard.DashboardViewModel", Boolean.TRUE);
		builder.put("app.viewmodels.ReportsViewModel", Boolean.TRUE);
		builder.put("app.ui.settings.DataExportViewModel", Boolean.TRUE);
		builder.put("app.ui.auth.DataRestorationViewModel", Boolean.TRUE);
		builder.put("app.ui.settings.BusinessProfileViewModel", Boolean.TRUE);
		builder.put("app.ui.settings.EditProfileViewModel", Boolean.TRUE);
		builder.put("app.ui.setup.SetupViewModel", Boolean.TRUE);
		builder.put("app.ui.screens.ExpenseViewModel", Boolean.TRUE);
		builder.put("app.ui.settings.ImageBackupViewModel", Boolean.TRUE);
		builder.put("app.ui.setup.InitialSetupViewModel2", Boolean.TRUE);
		builder.put("app.ui.setup.InitialSetupViewModel", Boolean.TRUE);
		builder.put("app.ui.dashboard.InspirationTipViewModel", Boolean.TRUE);
		builder.put("app.ui.inventory.InventoryViewModel", Boolean.TRUE);
		builder.put("app.ui.invoices.InvoiceViewModel", Boolean.TRUE);
		builder.put("app.ui.invoices.InvoicePreviewViewModel2", Boolean.TRUE);
		builder.put("app.ui.onboarding.OnboardingViewModel", Boolean.TRUE);
		builder.put("app.ui.collections.CollectionViewModel4", Boolean.TRUE);
		builder.put("app.ui.setup.ActionButtons", Boolean.TRUE);
		builder.put("app.ui.sales.SalesViewModel", Boolean.TRUE);
		builder.put("app.ui.settings.SettingsActions", Boolean.TRUE);
		builder.put("app.ui.profile.ProfileViewModel", Boolean.TRUE);
		builder.put("app.ui.settings.UsageLimitsViewModel", Boolean.TRUE);
		builder.put("app.ui.auth.SessionViewModel2", Boolean.TRUE);
		ImmutableMap keys = builder.build();
		// LazyClassKeyMap.of wraps the string-keyed map so that entries can be looked up by class.
		return LazyClassKeyMap.of(keys);
	}

	@Override
	public final ViewComponentBuilder viewComponentBuilder() {
		return new ViewCBuilder(this.singletonCImpl, this.activityRetainedCImpl, this.self);
	}
}
