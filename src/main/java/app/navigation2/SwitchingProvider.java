package app.navigation2;

import app.data.sync.HybridInventoryRepository;
import app.analytics.AnalyticsHelper;
import app.analytics.CrashlyticsHelper;
import app.analytics.PerformanceHelper;
import app.drive.GoogleDriveAuthService;
import app.drive.GoogleDriveUploader;
import app.sync.CloudSyncRepository;

import com.elveno.app.data.service.AutoBackupManager;
import com.elveno.app.data.service.BackupService;
import com.elveno.app.data.service.CommunicationService;
import com.elveno.app.data.service.ContactImportService;
import com.elveno.app.data.service.CustomerTokenService;
import com.elveno.app.data.service.DataExportService;
import com.elveno.app.data.service.DataSyncManager;
import com.elveno.app.data.service.ExportService;
import com.elveno.app.data.service.GoogleSignInService;
import com.elveno.app.data.service.ImageService;
import com.elveno.app.data.service.LoginTrackingService;
import com.elveno.app.data.service.UsageLimitsService;
import com.elveno.app.domain.repository.AuthRepository;
import com.elveno.app.domain.repository.BackupRepository;
import com.elveno.app.domain.repository.ChatRepository;
import com.elveno.app.domain.repository.CollectionRepository;
import com.elveno.app.domain.repository.CollectionResponseRepository;
import com.elveno.app.domain.repository.CustomCategoryRepository;
import com.elveno.app.domain.repository.CustomerRepository;
import com.elveno.app.domain.repository.DashboardRepository;
import com.elveno.app.domain.repository.ExpenseRepository;
import com.elveno.app.domain.repository.InspirationRepository;
import com.elveno.app.domain.repository.InventoryRepository;
import com.elveno.app.domain.repository.InvoiceRepository;
import com.elveno.app.domain.repository.SalesRepository;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import flowfilter.UiPreferencesStore;

/**
 * Creates the view model for a binding id; the comment on each case is the view model's map key.
 */
public final class SwitchingProvider implements Provider {
  /**
   * Maps a binding id to the construction of one view model. Ids 0 through 32 must match the
   * numbers ViewModelCImpl passes in; any other id throws AssertionError on get().
   */
  public final SingletonCImpl singletonCImpl;

  public final ViewModelCImpl viewModelCImpl;

  public final int id;

  public SwitchingProvider(SingletonCImpl singletonCImpl, ViewModelCImpl viewModelCImpl, int id) {
    this.singletonCImpl = singletonCImpl;
    this.viewModelCImpl = viewModelCImpl;
    this.id = id;
  }

  @Override
  public final Object get() {
    // Every call builds a new view model. Their dependencies come from the singleton providers, so
    // repositories and services are shared between view models while the view models themselves
    // are not.
    switch (id) {
      case 0: // i6.j
      // The auth and inventory providers are delegates filled in during SingletonCImpl
      // construction. get() only works after that constructor has finished, and otherwise fails
      // inside the delegate.
      return new i6.j_2((AuthRepository) singletonCImpl.authRepositoryProvider.get(), (GoogleSignInService) singletonCImpl.googleSignInServiceProvider.get(), (LoginTrackingService) singletonCImpl.loginTrackingServiceProvider.get(), (AnalyticsHelper) singletonCImpl.analyticsHelperProvider.get(), (CrashlyticsHelper) singletonCImpl.crashlyticsHelperProvider.get(), (DataSyncManager) singletonCImpl.dataSyncManagerProvider.get());

      case 1: // g7.w
      // Several cases take the application context straight from the module instead of a provider,
      // so every one of them gets the same application Context.
      return new g7.w((BackupRepository) singletonCImpl.backupRepositoryProvider.get(), (HybridInventoryRepository) singletonCImpl.backupHelperProvider.get(), (ImageService) singletonCImpl.imageServiceProvider.get(), (BackupService) singletonCImpl.backupServiceProvider.get(), (DataSyncManager) singletonCImpl.dataSyncManagerProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 2: // j6.i
      return new j6.i_2((SalesRepository) singletonCImpl.salesRepositoryProvider.get(), (InventoryRepository) singletonCImpl.inventoryRepositoryProvider.get(), (ExpenseRepository) singletonCImpl.expenseRepositoryProvider.get());

      case 3: // l6.f0
      return new l6.f0_2((CustomCategoryRepository) singletonCImpl.customCategoryRepositoryProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get());

      case 4: // n6.n
      return new n6.n_2((ChatRepository) singletonCImpl.chatRepositoryProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), (CollectionRepository) singletonCImpl.collectionRepositoryProvider.get());

      case 5: // n6.c0
      return new n6.c0_2((CollectionResponseRepository) singletonCImpl.collectionResponseRepositoryProvider.get());

      case 6: // n6.k4
      return new n6.k4_2((CollectionRepository) singletonCImpl.collectionRepositoryProvider.get(), (CollectionResponseRepository) singletonCImpl.collectionResponseRepositoryProvider.get(), (CustomerTokenService) singletonCImpl.customerTokenServiceProvider.get(), (CustomerRepository) singletonCImpl.customerRepositoryProvider.get(), (AnalyticsHelper) singletonCImpl.analyticsHelperProvider.get(), (CrashlyticsHelper) singletonCImpl.crashlyticsHelperProvider.get(), (UsageLimitsService) singletonCImpl.usageLimitsServiceProvider.get());

      case 7: // q6.n0
      return new q6.n0_2((ContactImportService) singletonCImpl.contactImportServiceProvider.get(), (CustomerRepository) singletonCImpl.customerRepositoryProvider.get());

      case 8: // q6.p0
      return new q6.p0_2((CustomerRepository) singletonCImpl.customerRepositoryProvider.get());

      case 9: // q6.q1
      return new q6.q1_2((CustomerRepository) singletonCImpl.customerRepositoryProvider.get(), (CommunicationService) singletonCImpl.communicationServiceProvider.get(), (AnalyticsHelper) singletonCImpl.analyticsHelperProvider.get(), (CrashlyticsHelper) singletonCImpl.crashlyticsHelperProvider.get(), (UsageLimitsService) singletonCImpl.usageLimitsServiceProvider.get());

      case 10: // r6.o1
      return new r6.o1_2((DashboardRepository) singletonCImpl.dashboardRepositoryProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), (LoginTrackingService) singletonCImpl.loginTrackingServiceProvider.get());

      case 11: // w6.h
      return new w6.h_2((ExportService) singletonCImpl.exportServiceProvider.get());

      case 12: // g7.a1
      {
        // Only this case reads the singleton through viewModelCImpl instead of the field. Both
        // refer to the same component object, since ViewModelCImpl passes its own singleton into
        // each provider.
        SingletonCImpl viewModelSingleton = viewModelCImpl.singletonCImpl;
        // DataExportService is built fresh for every view model. It is not shared, unlike the
        // services that come from providers.
        return new g7.a1(new DataExportService(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelSingleton.applicationContextModule), (SalesRepository) viewModelSingleton.salesRepositoryProvider.get(), (InventoryRepository) viewModelSingleton.inventoryRepositoryProvider.get(), (CustomerRepository) viewModelSingleton.customerRepositoryProvider.get(), (ExpenseRepository) viewModelSingleton.expenseRepositoryProvider.get(), (InvoiceRepository) viewModelSingleton.invoiceRepositoryProvider.get()));
      }

      case 13: // i6.q0
      return new i6.q0_2((CloudSyncRepository) singletonCImpl.cloudSyncRepositoryProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get());

      case 14: // g7.w1
      return new g7.w1_2((AuthRepository) singletonCImpl.authRepositoryProvider.get(), (ImageService) singletonCImpl.imageServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 15: // g7.k2
      return new g7.k2_2((AuthRepository) singletonCImpl.authRepositoryProvider.get(), (ImageService) singletonCImpl.imageServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 16: // h7.c0
      return new h7.c0_2((AuthRepository) singletonCImpl.authRepositoryProvider.get(), (UiPreferencesStore) singletonCImpl.uiPreferencesStoreProvider.get());

      case 17: // u6.w
      return new u6.w((ExpenseRepository) singletonCImpl.expenseRepositoryProvider.get());

      case 18: // g7.r2
      return new g7.r2_2((GoogleDriveAuthService) singletonCImpl.paymentServiceProvider.get(), (GoogleDriveUploader) singletonCImpl.paymentConfigProvider.get());

      case 19: // h7.w0
      return new h7.w0_2((CustomCategoryRepository) singletonCImpl.customCategoryRepositoryProvider.get(), (UiPreferencesStore) singletonCImpl.uiPreferencesStoreProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get());

      case 20: // h7.f2
      return new h7.f2_2((UiPreferencesStore) singletonCImpl.uiPreferencesStoreProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), (CustomerRepository) singletonCImpl.customerRepositoryProvider.get(), (ImageService) singletonCImpl.imageServiceProvider.get());

      case 21: // r6.z1
      return new r6.z1_2((InspirationRepository) singletonCImpl.inspirationRepositoryProvider.get());

      case 22: // y6.q1
      // This case has the widest dependency set, eight providers. A failure in any one of them
      // surfaces here as the view model being created, not at startup.
      return new y6.q1_2((InventoryRepository) singletonCImpl.inventoryRepositoryProvider.get(), (CustomCategoryRepository) singletonCImpl.customCategoryRepositoryProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), (ImageService) singletonCImpl.imageServiceProvider.get(), (AnalyticsHelper) singletonCImpl.analyticsHelperProvider.get(), (CrashlyticsHelper) singletonCImpl.crashlyticsHelperProvider.get(), (PerformanceHelper) singletonCImpl.performanceHelperProvider.get(), (UsageLimitsService) singletonCImpl.usageLimitsServiceProvider.get());

      case 23: // a7.z1
      return new a7.z1_2((InvoiceRepository) singletonCImpl.invoiceRepositoryProvider.get());

      case 24: // c7.y1
      return new c7.y1_2((AnalyticsHelper) singletonCImpl.analyticsHelperProvider.get());

      case 25: // d7.s
      return new d7.s(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 26: // n6.a6
      return new n6.a6_2((CollectionResponseRepository) singletonCImpl.collectionResponseRepositoryProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), (SalesRepository) singletonCImpl.salesRepositoryProvider.get(), (InventoryRepository) singletonCImpl.inventoryRepositoryProvider.get(), (AnalyticsHelper) singletonCImpl.analyticsHelperProvider.get(), (CrashlyticsHelper) singletonCImpl.crashlyticsHelperProvider.get());

      case 27: // h7.i2
      return new h7.i2_2((AuthRepository) singletonCImpl.authRepositoryProvider.get(), (UiPreferencesStore) singletonCImpl.uiPreferencesStoreProvider.get());

      case 28: // f7.b2
      return new f7.b2_2((SalesRepository) singletonCImpl.salesRepositoryProvider.get(), (InventoryRepository) singletonCImpl.inventoryRepositoryProvider.get(), (InvoiceRepository) singletonCImpl.invoiceRepositoryProvider.get(), (AnalyticsHelper) singletonCImpl.analyticsHelperProvider.get(), (CrashlyticsHelper) singletonCImpl.crashlyticsHelperProvider.get(), (PerformanceHelper) singletonCImpl.performanceHelperProvider.get());

      case 29: // g7.a4
      return new g7.a4_2((AuthRepository) singletonCImpl.authRepositoryProvider.get(), (BackupService) singletonCImpl.backupServiceProvider.get(), (ExportService) singletonCImpl.exportServiceProvider.get(), (GoogleSignInService) singletonCImpl.googleSignInServiceProvider.get(), (AutoBackupManager) singletonCImpl.autoBackupManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 30: // j7.d
      return new j7.d_2((AuthRepository) singletonCImpl.authRepositoryProvider.get());

      case 31: // g7.e5
      return new g7.e5_2((UsageLimitsService) singletonCImpl.usageLimitsServiceProvider.get());

      case 32: // i6.h2
      return new i6.h2((AuthRepository) singletonCImpl.authRepositoryProvider.get());

      // This branch is reached only when an id outside 0 to 32 is passed to the constructor.
      default: throw new AssertionError(id);
    }
  }
}
