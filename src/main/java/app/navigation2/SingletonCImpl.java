/*
 * Application-wide component that creates one provider per binding id when constructed and exposes
 * some of them through entry-point methods. Every Provider field is a DoubleCheck around a
 * ModuleProvider, so each binding is created on its first get and shared afterwards. The auth and
 * inventory repositories are first created as empty DelegateFactory placeholders and receive their
 * real providers later in the constructor. Child components and SwitchingProvider receive this
 * instance and call its provider fields directly.
 */
package app.navigation2;

import app.limits.CheckAndScheduleReminderUseCase;
import app.limits.LimitNotifier;
import com.elveno.app.data.service.BackupService;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import com.google.common.collect.ImmutableSet;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Set;

public final class SingletonCImpl extends SingletonEntryPoints {
  public final SingletonCImpl singletonCImpl = this;

  /**
   * Source of the application Context; SwitchingProvider and checkAndScheduleReminderUseCase read
   * it through ApplicationContextModule_ProvideContextFactory.
   */
  public final ApplicationContextModule applicationContextModule;

  // Providers that are not requested directly in this package are named by their binding id.
  public final Provider binding2Provider;

  public final Provider binding1Provider;

  public final Provider binding5Provider;

  public final Provider binding4Provider;

  public final Provider binding6Provider;

  public final Provider collectionResponseRepositoryProvider;

  public final Provider binding8Provider;

  public final Provider chatRepositoryProvider;

  /**
   * Read directly by ActivityContextListener to fill MainActivity.customCategoryRepository, so
   * every activity gets the same shared instance.
   */
  public final Provider customCategoryRepositoryProvider;

  public final Provider binding12Provider;

  public final Provider binding15Provider;

  public final Provider imageServiceProvider;

  /**
   * Also read by ActivityContextListener, for MainActivity.cloudSyncRepository.
   */
  public final Provider cloudSyncRepositoryProvider;

  /**
   * A DelegateFactory is created empty and given its real provider later in the constructor;
   * calling get on it before setDelegate has run fails with an exception.
   */
  public final DelegateFactory inventoryRepositoryProvider;

  public final DelegateFactory authRepositoryProvider;

  public final Provider customerRepositoryProvider;

  public final Provider binding19Provider;

  public final Provider binding20Provider;

  public final Provider collectionRepositoryProvider;

  public final Provider usageLimitsServiceProvider;

  public final Provider binding0Provider;

  public final Provider googleSignInServiceProvider;

  public final Provider loginTrackingServiceProvider;

  public final Provider analyticsHelperProvider;

  public final Provider crashlyticsHelperProvider;

  public final Provider dataSyncManagerProvider;

  public final Provider backupRepositoryProvider;

  public final Provider binding28Provider;

  public final Provider binding29Provider;

  public final Provider hybridInventoryRepositoryProvider;

  public final Provider binding31Provider;

  public final Provider binding32Provider;

  public final Provider backupServiceProvider;

  public final Provider salesRepositoryProvider;

  public final Provider expenseRepositoryProvider;

  public final Provider customerTokenServiceProvider;

  public final Provider contactImportServiceProvider;

  public final Provider communicationServiceProvider;

  public final Provider invoiceRepositoryProvider;

  public final Provider dashboardRepositoryProvider;

  public final Provider exportServiceProvider;

  public final Provider uiPreferencesStoreProvider;

  public final Provider googleDriveAuthServiceProvider;

  public final Provider googleDriveUploaderProvider;

  public final Provider inspirationRepositoryProvider;

  public final Provider performanceHelperProvider;

  public final Provider autoBackupManagerProvider;

  public final Provider binding47Provider;

  /**
   * DoubleCheck defers each binding until its first get, so this constructor only builds wrappers
   * and creates no repository or service.
   */
  public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    // The number passed to ModuleProvider is the binding id it resolves; ids must stay unique, and the
    // order of these lines is kept so that each provider exists before any provider built later
    // refers to it.
    binding2Provider = DoubleCheck.provider(new ModuleProvider(this, 2));
    binding1Provider = DoubleCheck.provider(new ModuleProvider(this, 1));
    binding5Provider = DoubleCheck.provider(new ModuleProvider(this, 5));
    binding4Provider = DoubleCheck.provider(new ModuleProvider(this, 4));
    binding6Provider = DoubleCheck.provider(new ModuleProvider(this, 6));
    // These ids are binding ids for ModuleProvider, separate from SwitchingProvider's case
    // numbers: customCategoryRepositoryProvider below is binding 10, while SwitchingProvider case
    // 3 builds CustomCategoryViewModel.
    collectionResponseRepositoryProvider = DoubleCheck.provider(new ModuleProvider(this, 3));
    binding8Provider = DoubleCheck.provider(new ModuleProvider(this, 8));
    chatRepositoryProvider = DoubleCheck.provider(new ModuleProvider(this, 7));
    customCategoryRepositoryProvider = DoubleCheck.provider(new ModuleProvider(this, 10));
    binding12Provider = DoubleCheck.provider(new ModuleProvider(this, 12));
    binding15Provider = DoubleCheck.provider(new ModuleProvider(this, 15));
    imageServiceProvider = DoubleCheck.provider(new ModuleProvider(this, 14));
    cloudSyncRepositoryProvider = DoubleCheck.provider(new ModuleProvider(this, 13));
    // Both placeholders exist from here on, and the providers for ids 17, 19, 20, 18 and 16 are
    // built before either placeholder is given its real provider.
    this.inventoryRepositoryProvider = new DelegateFactory();
    this.authRepositoryProvider = new DelegateFactory();
    customerRepositoryProvider = DoubleCheck.provider(new ModuleProvider(this, 17));
    binding19Provider = DoubleCheck.provider(new ModuleProvider(this, 19));
    binding20Provider = DoubleCheck.provider(new ModuleProvider(this, 20));
    collectionRepositoryProvider = DoubleCheck.provider(new ModuleProvider(this, 18));
    usageLimitsServiceProvider = DoubleCheck.provider(new ModuleProvider(this, 16));
    // Each delegate may be set only once.
    DelegateFactory authRepositoryDelegate = this.authRepositoryProvider;
    // Binding 11 backs authRepositoryProvider; after setDelegate, get on the placeholder forwards
    // to this DoubleCheck, so every auth repository request shares one instance.
    Provider authRepositoryBinding = DoubleCheck.provider(new ModuleProvider(this, 11));
    DelegateFactory.setDelegate(authRepositoryDelegate, authRepositoryBinding);
    DelegateFactory inventoryRepositoryDelegate = this.inventoryRepositoryProvider;
    // Binding 9 backs inventoryRepositoryProvider and is attached the same way, after the auth
    // repository.
    Provider inventoryRepositoryBinding = DoubleCheck.provider(new ModuleProvider(this, 9));
    DelegateFactory.setDelegate(inventoryRepositoryDelegate, inventoryRepositoryBinding);
    // Binding 0 is cast to LimitNotifier in limitNotifier().
    binding0Provider = DoubleCheck.provider(new ModuleProvider(this, 0));
    googleSignInServiceProvider = DoubleCheck.provider(new ModuleProvider(this, 21));
    loginTrackingServiceProvider = DoubleCheck.provider(new ModuleProvider(this, 22));
    analyticsHelperProvider = DoubleCheck.provider(new ModuleProvider(this, 23));
    crashlyticsHelperProvider = DoubleCheck.provider(new ModuleProvider(this, 24));
    dataSyncManagerProvider = DoubleCheck.provider(new ModuleProvider(this, 25));
    backupRepositoryProvider = DoubleCheck.provider(new ModuleProvider(this, 26));
    binding28Provider = DoubleCheck.provider(new ModuleProvider(this, 28));
    binding29Provider = DoubleCheck.provider(new ModuleProvider(this, 29));
    hybridInventoryRepositoryProvider = DoubleCheck.provider(new ModuleProvider(this, 27));
    binding31Provider = DoubleCheck.provider(new ModuleProvider(this, 31));
    binding32Provider = DoubleCheck.provider(new ModuleProvider(this, 32));
    // Binding 30 is returned by backupService(); it comes after bindings 31 and 32 in this
    // sequence.
    backupServiceProvider = DoubleCheck.provider(new ModuleProvider(this, 30));
    salesRepositoryProvider = DoubleCheck.provider(new ModuleProvider(this, 33));
    expenseRepositoryProvider = DoubleCheck.provider(new ModuleProvider(this, 34));
    customerTokenServiceProvider = DoubleCheck.provider(new ModuleProvider(this, 35));
    contactImportServiceProvider = DoubleCheck.provider(new ModuleProvider(this, 36));
    communicationServiceProvider = DoubleCheck.provider(new ModuleProvider(this, 37));
    // Binding 39 is created before 38, another place where field order differs from numeric order.
    invoiceRepositoryProvider = DoubleCheck.provider(new ModuleProvider(this, 39));
    dashboardRepositoryProvider = DoubleCheck.provider(new ModuleProvider(this, 38));
    exportServiceProvider = DoubleCheck.provider(new ModuleProvider(this, 40));
    uiPreferencesStoreProvider = DoubleCheck.provider(new ModuleProvider(this, 41));
    googleDriveAuthServiceProvider = DoubleCheck.provider(new ModuleProvider(this, 42));
    googleDriveUploaderProvider = DoubleCheck.provider(new ModuleProvider(this, 43));
    inspirationRepositoryProvider = DoubleCheck.provider(new ModuleProvider(this, 44));
    performanceHelperProvider = DoubleCheck.provider(new ModuleProvider(this, 45));
    autoBackupManagerProvider = DoubleCheck.provider(new ModuleProvider(this, 46));
    binding47Provider = DoubleCheck.provider(new ModuleProvider(this, 47));
  }

  @Override
  public final Set getDisableFragmentGetContextFix() {
    // No classes are listed, so this set is always empty.
    return ImmutableSet.of();
  }

  @Override
  public final BackupService backupService() {
    // Repeated calls return the same object because the provider is a DoubleCheck.
    return (BackupService) backupServiceProvider.get();
  }

  @Override
  public final com.elveno.app.domain.repository.BackupRepository backupRepository() {
    return (com.elveno.app.domain.repository.BackupRepository) backupRepositoryProvider.get();
  }

  @Override
  public final CheckAndScheduleReminderUseCase checkAndScheduleReminderUseCase() {
    // Not cached: each call builds a new CheckAndScheduleReminderUseCase around the application
    // Context taken from the context module.
    return new CheckAndScheduleReminderUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  @Override
  public final LimitNotifier limitNotifier() {
    // Casts the shared binding 0 instance; every call returns the same object.
    return (LimitNotifier) binding0Provider.get();
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // One builder class per child kind: the activity-retained component here, the service
    // component below.
    return new ActivityRetainedCBuilder(singletonCImpl);
  }

  @Override
  public final ServiceComponentBuilder serviceComponentBuilder() {
    // Each call returns a new builder bound to this component.
    return new ServiceCBuilder(singletonCImpl);
  }
}
