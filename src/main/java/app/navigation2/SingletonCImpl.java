package app.navigation2;

import com.elveno.app.data.service.BackupService;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Set;

import k4.b1_2;
import k4.j2_2;

/**
 * Application-wide component; every provider field is created once here and shared by all child
 * components.
 */
public final class SingletonCImpl extends LoadingLambdas {
  public final SingletonCImpl singletonCImpl = this;

  public final ApplicationContextModule applicationContextModule;

  // Providers that are not requested directly in this package are named by their binding id.
  public final n7.d_2 binding2Provider;

  public final n7.d_2 binding1Provider;

  public final n7.d_2 binding5Provider;

  public final n7.d_2 binding4Provider;

  public final n7.d_2 binding6Provider;

  public final n7.d_2 collectionResponseRepositoryProvider;

  public final n7.d_2 binding8Provider;

  public final n7.d_2 chatRepositoryProvider;

  public final n7.d_2 customCategoryRepositoryProvider;

  public final n7.d_2 binding12Provider;

  public final n7.d_2 binding15Provider;

  public final n7.d_2 imageServiceProvider;

  public final n7.d_2 cloudSyncRepositoryProvider;

  public final n7.a inventoryRepositoryProvider;

  public final n7.a authRepositoryProvider;

  public final n7.d_2 customerRepositoryProvider;

  public final n7.d_2 binding19Provider;

  public final n7.d_2 binding20Provider;

  public final n7.d_2 collectionRepositoryProvider;

  public final n7.d_2 usageLimitsServiceProvider;

  public final n7.d_2 binding0Provider;

  public final n7.d_2 googleSignInServiceProvider;

  public final n7.d_2 loginTrackingServiceProvider;

  public final n7.d_2 analyticsHelperProvider;

  public final n7.d_2 crashlyticsHelperProvider;

  public final n7.d_2 dataSyncManagerProvider;

  public final n7.d_2 backupRepositoryProvider;

  public final n7.d_2 binding28Provider;

  public final n7.d_2 binding29Provider;

  public final n7.d_2 backupHelperProvider;

  public final n7.d_2 binding31Provider;

  public final n7.d_2 binding32Provider;

  public final n7.d_2 backupServiceProvider;

  public final n7.d_2 salesRepositoryProvider;

  public final n7.d_2 expenseRepositoryProvider;

  public final n7.d_2 customerTokenServiceProvider;

  public final n7.d_2 contactImportServiceProvider;

  public final n7.d_2 communicationServiceProvider;

  public final n7.d_2 invoiceRepositoryProvider;

  public final n7.d_2 dashboardRepositoryProvider;

  public final n7.d_2 exportServiceProvider;

  public final n7.d_2 uiPreferencesStoreProvider;

  public final n7.d_2 paymentServiceProvider;

  public final n7.d_2 paymentConfigProvider;

  public final n7.d_2 inspirationRepositoryProvider;

  public final n7.d_2 performanceHelperProvider;

  public final n7.d_2 autoBackupManagerProvider;

  public final n7.d_2 binding47Provider;

  public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    // The number passed to v.b_2.f is the binding id it resolves; ids must stay unique, and the
    // order of these lines is kept so that each provider exists before any provider built later
    // refers to it.
    binding2Provider = v.b_2.f(this, 2);
    binding1Provider = v.b_2.f(this, 1);
    binding5Provider = v.b_2.f(this, 5);
    binding4Provider = v.b_2.f(this, 4);
    binding6Provider = v.b_2.f(this, 6);
    collectionResponseRepositoryProvider = v.b_2.f(this, 3);
    binding8Provider = v.b_2.f(this, 8);
    chatRepositoryProvider = v.b_2.f(this, 7);
    customCategoryRepositoryProvider = v.b_2.f(this, 10);
    binding12Provider = v.b_2.f(this, 12);
    binding15Provider = v.b_2.f(this, 15);
    imageServiceProvider = v.b_2.f(this, 14);
    cloudSyncRepositoryProvider = v.b_2.f(this, 13);
    // Inventory and auth are created as empty delegates first because bindings created below (17
    // through 16) may refer to them before their real bindings exist; this breaks the dependency
    // cycle.
    this.inventoryRepositoryProvider = new n7.a();
    this.authRepositoryProvider = new n7.a();
    customerRepositoryProvider = v.b_2.f(this, 17);
    binding19Provider = v.b_2.f(this, 19);
    binding20Provider = v.b_2.f(this, 20);
    collectionRepositoryProvider = v.b_2.f(this, 18);
    usageLimitsServiceProvider = v.b_2.f(this, 16);
    // Each delegate may be set only once.
    n7.a authRepositoryDelegate = this.authRepositoryProvider;
    n7.d_2 authRepositoryBinding = v.b_2.f(this, 11);
    // A delegate that already holds a binding means it was wired twice; failing here stops a
    // second binding from silently replacing the first.
    if (authRepositoryDelegate.a != null) {
      throw new IllegalStateException();
    }
    authRepositoryDelegate.a = authRepositoryBinding;
    n7.a inventoryRepositoryDelegate = this.inventoryRepositoryProvider;
    // Inventory is wired only after auth, so any provider reached through binding 9 can already
    // resolve auth.
    n7.d_2 inventoryRepositoryBinding = v.b_2.f(this, 9);
    if (inventoryRepositoryDelegate.a != null) {
      throw new IllegalStateException();
    }
    inventoryRepositoryDelegate.a = inventoryRepositoryBinding;
    // Providers from binding 0 on are created after both delegates are filled, so anything they
    // pull at construction sees real bindings.
    binding0Provider = v.b_2.f(this, 0);
    googleSignInServiceProvider = v.b_2.f(this, 21);
    loginTrackingServiceProvider = v.b_2.f(this, 22);
    analyticsHelperProvider = v.b_2.f(this, 23);
    crashlyticsHelperProvider = v.b_2.f(this, 24);
    dataSyncManagerProvider = v.b_2.f(this, 25);
    backupRepositoryProvider = v.b_2.f(this, 26);
    binding28Provider = v.b_2.f(this, 28);
    binding29Provider = v.b_2.f(this, 29);
    backupHelperProvider = v.b_2.f(this, 27);
    binding31Provider = v.b_2.f(this, 31);
    binding32Provider = v.b_2.f(this, 32);
    backupServiceProvider = v.b_2.f(this, 30);
    salesRepositoryProvider = v.b_2.f(this, 33);
    expenseRepositoryProvider = v.b_2.f(this, 34);
    customerTokenServiceProvider = v.b_2.f(this, 35);
    contactImportServiceProvider = v.b_2.f(this, 36);
    communicationServiceProvider = v.b_2.f(this, 37);
    invoiceRepositoryProvider = v.b_2.f(this, 39);
    dashboardRepositoryProvider = v.b_2.f(this, 38);
    exportServiceProvider = v.b_2.f(this, 40);
    uiPreferencesStoreProvider = v.b_2.f(this, 41);
    paymentServiceProvider = v.b_2.f(this, 42);
    paymentConfigProvider = v.b_2.f(this, 43);
    inspirationRepositoryProvider = v.b_2.f(this, 44);
    performanceHelperProvider = v.b_2.f(this, 45);
    autoBackupManagerProvider = v.b_2.f(this, 46);
    binding47Provider = v.b_2.f(this, 47);
  }

  @Override
  public final Set getDisableFragmentGetContextFix() {
    // Reading this static makes sure b1_2 is initialized.
    int ignored = b1_2.b;
    return j2_2.j;
  }

  @Override
  public final BackupService backupService() {
    return (BackupService) backupServiceProvider.get();
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // The second argument selects the child kind: 0 builds the activity-retained component and 1
    // builds the service component.
    return new ChildComponentBuilder(singletonCImpl, 0, 0);
  }

  @Override
  public final ServiceComponentBuilder serviceComponentBuilder() {
    return new ChildComponentBuilder(singletonCImpl, 1, 0);
  }
}
