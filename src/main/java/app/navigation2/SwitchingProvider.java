/*
 * Maps an int id to a newly constructed view model or UI holder. The get method switches on the id
 * fixed at construction, takes each constructor argument from the singleton component's shared
 * providers or its application context, and returns a new object on every call. ViewModelCImpl
 * creates one instance for each id from 0 to 32 and keys it in its view model map under the class
 * name that the matching case builds. Any other id ends in an AssertionError carrying that id.
 */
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
 * Creates the view model for a binding id; the comment on each case names the view model.
 */
public final class SwitchingProvider implements Provider {
  public final SingletonCImpl singletonCImpl;

  /**
   * Only case 12 reads through this reference; ViewModelCImpl passes its own singletonCImpl as the
   * first argument, so both paths reach the same singleton component.
   */
  public final ViewModelCImpl viewModelCImpl;

  /**
   * Fixed at construction; valid values are 0 to 32, matching the cases below.
   */
  public final int id;

  public SwitchingProvider(SingletonCImpl singletonCImpl, ViewModelCImpl viewModelCImpl, int id) {
    this.singletonCImpl = singletonCImpl;
    this.viewModelCImpl = viewModelCImpl;
    this.id = id;
  }

  @Override
  public final Object get() {
    // Case numbers here are independent of the binding ids used by ModuleProvider in
    // SingletonCImpl.
    switch (id) {
      case 0: // AuthViewModel
      // Every argument is a shared singleton instance; the auth repository comes through the
      // placeholder backed by binding 11.
      return new app.ui.auth.AuthViewModel((AuthRepository) singletonCImpl.authRepositoryProvider.get(), (GoogleSignInService) singletonCImpl.googleSignInServiceProvider.get(), (LoginTrackingService) singletonCImpl.loginTrackingServiceProvider.get(), (AnalyticsHelper) singletonCImpl.analyticsHelperProvider.get(), (CrashlyticsHelper) singletonCImpl.crashlyticsHelperProvider.get(), (DataSyncManager) singletonCImpl.dataSyncManagerProvider.get());

      case 1: // BackupViewModel
      // The arguments follow the constructor's parameter order; the last one is the application
      // Context from the context module, not an activity.
      return new app.ui.settings.BackupViewModel((BackupRepository) singletonCImpl.backupRepositoryProvider.get(), (HybridInventoryRepository) singletonCImpl.hybridInventoryRepositoryProvider.get(), (ImageService) singletonCImpl.imageServiceProvider.get(), (BackupService) singletonCImpl.backupServiceProvider.get(), (DataSyncManager) singletonCImpl.dataSyncManagerProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 2: // BreakEvenViewModel
      // inventoryRepositoryProvider is a DelegateFactory, so this case depends on setDelegate
      // having run in the SingletonCImpl constructor.
      return new app.ui.calculators.BreakEvenViewModel((SalesRepository) singletonCImpl.salesRepositoryProvider.get(), (InventoryRepository) singletonCImpl.inventoryRepositoryProvider.get(), (ExpenseRepository) singletonCImpl.expenseRepositoryProvider.get());

      case 3: // CustomCategoryViewModel
      return new app.ui.categories.CustomCategoryViewModel((CustomCategoryRepository) singletonCImpl.customCategoryRepositoryProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get());

      case 4: // CollectionsViewModel
      return new app.ui.collections.CollectionsViewModel((ChatRepository) singletonCImpl.chatRepositoryProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), (CollectionRepository) singletonCImpl.collectionRepositoryProvider.get());

      case 5: // CollectionViewModel2
      // ViewModelCImpl stores this provider in collectionViewModelProvider and keys it as
      // app.ui.collections.CollectionViewModel2.
      return new app.ui.collections.CollectionViewModel2((CollectionResponseRepository) singletonCImpl.collectionResponseRepositoryProvider.get());

      case 6: // CollectionViewModel
      // ViewModelCImpl stores this provider in collectionViewModel2Provider and keys it as
      // app.ui.collections.CollectionViewModel.
      return new app.ui.collections.CollectionViewModel((CollectionRepository) singletonCImpl.collectionRepositoryProvider.get(), (CollectionResponseRepository) singletonCImpl.collectionResponseRepositoryProvider.get(), (CustomerTokenService) singletonCImpl.customerTokenServiceProvider.get(), (CustomerRepository) singletonCImpl.customerRepositoryProvider.get(), (AnalyticsHelper) singletonCImpl.analyticsHelperProvider.get(), (CrashlyticsHelper) singletonCImpl.crashlyticsHelperProvider.get(), (UsageLimitsService) singletonCImpl.usageLimitsServiceProvider.get());

      case 7: // ContactImportViewModel
      return new app.ui.customers.ContactImportViewModel((ContactImportService) singletonCImpl.contactImportServiceProvider.get(), (CustomerRepository) singletonCImpl.customerRepositoryProvider.get());

      case 8: // CustomerDetailViewModel
      return new app.ui.customers.CustomerDetailViewModel((CustomerRepository) singletonCImpl.customerRepositoryProvider.get());

      case 9: // CustomerViewModel
      return new app.ui.customers.CustomerViewModel((CustomerRepository) singletonCImpl.customerRepositoryProvider.get(), (CommunicationService) singletonCImpl.communicationServiceProvider.get(), (AnalyticsHelper) singletonCImpl.analyticsHelperProvider.get(), (CrashlyticsHelper) singletonCImpl.crashlyticsHelperProvider.get(), (UsageLimitsService) singletonCImpl.usageLimitsServiceProvider.get());

      case 10: // DashboardViewModel
      return new app.ui.dashboard.DashboardViewModel((DashboardRepository) singletonCImpl.dashboardRepositoryProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), (LoginTrackingService) singletonCImpl.loginTrackingServiceProvider.get());

      case 11: // ReportsViewModel
      return new app.viewmodels.ReportsViewModel((ExportService) singletonCImpl.exportServiceProvider.get());

      case 12: // DataExportViewModel
      {
        // The braces scope this local. DataExportService is not taken from a provider, so each
        // DataExportViewModel gets its own new service built from the context and five shared
        // repositories.
        SingletonCImpl viewModelSingleton = viewModelCImpl.singletonCImpl;
        return new app.ui.settings.DataExportViewModel(new DataExportService(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelSingleton.applicationContextModule), (SalesRepository) viewModelSingleton.salesRepositoryProvider.get(), (InventoryRepository) viewModelSingleton.inventoryRepositoryProvider.get(), (CustomerRepository) viewModelSingleton.customerRepositoryProvider.get(), (ExpenseRepository) viewModelSingleton.expenseRepositoryProvider.get(), (InvoiceRepository) viewModelSingleton.invoiceRepositoryProvider.get()));
      }

      case 13: // DataRestorationViewModel
      // ViewModelCImpl stores this provider in sessionViewModelProvider and keys it under
      // DataRestorationViewModel.
      return new app.ui.auth.DataRestorationViewModel((CloudSyncRepository) singletonCImpl.cloudSyncRepositoryProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get());

      case 14: // BusinessProfileViewModel
      // Cases 14 and 15 take the same three arguments in the same order but build different
      // classes.
      return new app.ui.settings.BusinessProfileViewModel((AuthRepository) singletonCImpl.authRepositoryProvider.get(), (ImageService) singletonCImpl.imageServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 15: // EditProfileViewModel
      return new app.ui.settings.EditProfileViewModel((AuthRepository) singletonCImpl.authRepositoryProvider.get(), (ImageService) singletonCImpl.imageServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 16: // SetupViewModel
      return new app.ui.setup.SetupViewModel((AuthRepository) singletonCImpl.authRepositoryProvider.get(), (UiPreferencesStore) singletonCImpl.uiPreferencesStoreProvider.get());

      case 17: // ExpenseViewModel
      return new app.ui.screens.ExpenseViewModel((ExpenseRepository) singletonCImpl.expenseRepositoryProvider.get());

      case 18: // ImageBackupViewModel
      return new app.ui.settings.ImageBackupViewModel((GoogleDriveAuthService) singletonCImpl.googleDriveAuthServiceProvider.get(), (GoogleDriveUploader) singletonCImpl.googleDriveUploaderProvider.get());

      case 19: // InitialSetupViewModel2
      // Argument order differs from case 20, which puts the preferences store first and needs
      // customer and image dependencies as well.
      return new app.ui.setup.InitialSetupViewModel2((CustomCategoryRepository) singletonCImpl.customCategoryRepositoryProvider.get(), (UiPreferencesStore) singletonCImpl.uiPreferencesStoreProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get());

      case 20: // InitialSetupViewModel
      return new app.ui.setup.InitialSetupViewModel((UiPreferencesStore) singletonCImpl.uiPreferencesStoreProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), (CustomerRepository) singletonCImpl.customerRepositoryProvider.get(), (ImageService) singletonCImpl.imageServiceProvider.get());

      case 21: // InspirationTipViewModel
      // ViewModelCImpl stores this provider in dashboardUiStateProvider.
      return new app.ui.dashboard.InspirationTipViewModel((InspirationRepository) singletonCImpl.inspirationRepositoryProvider.get());

      case 22: // InventoryViewModel
      return new app.ui.inventory.InventoryViewModel((InventoryRepository) singletonCImpl.inventoryRepositoryProvider.get(), (CustomCategoryRepository) singletonCImpl.customCategoryRepositoryProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), (ImageService) singletonCImpl.imageServiceProvider.get(), (AnalyticsHelper) singletonCImpl.analyticsHelperProvider.get(), (CrashlyticsHelper) singletonCImpl.crashlyticsHelperProvider.get(), (PerformanceHelper) singletonCImpl.performanceHelperProvider.get(), (UsageLimitsService) singletonCImpl.usageLimitsServiceProvider.get());

      case 23: // InvoiceViewModel
      // ViewModelCImpl stores this provider in invoiceListViewModelProvider.
      return new app.ui.invoices.InvoiceViewModel((InvoiceRepository) singletonCImpl.invoiceRepositoryProvider.get());

      case 24: // InvoicePreviewViewModel2
      return new app.ui.invoices.InvoicePreviewViewModel2((AnalyticsHelper) singletonCImpl.analyticsHelperProvider.get());

      case 25: // OnboardingViewModel
      // This case needs only the application Context and no singleton provider.
      return new app.ui.onboarding.OnboardingViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 26: // CollectionViewModel4
      return new app.ui.collections.CollectionViewModel4((CollectionResponseRepository) singletonCImpl.collectionResponseRepositoryProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), (SalesRepository) singletonCImpl.salesRepositoryProvider.get(), (InventoryRepository) singletonCImpl.inventoryRepositoryProvider.get(), (AnalyticsHelper) singletonCImpl.analyticsHelperProvider.get(), (CrashlyticsHelper) singletonCImpl.crashlyticsHelperProvider.get());

      case 27: // ActionButtons
      // ActionButtons, like SettingsActions in case 29, is built and keyed the same way as the
      // view models.
      return new app.ui.setup.ActionButtons((AuthRepository) singletonCImpl.authRepositoryProvider.get(), (UiPreferencesStore) singletonCImpl.uiPreferencesStoreProvider.get());

      case 28: // SalesViewModel
      // ViewModelCImpl stores this provider in invoiceRepositoryViewModelProvider.
      return new app.ui.sales.SalesViewModel((SalesRepository) singletonCImpl.salesRepositoryProvider.get(), (InventoryRepository) singletonCImpl.inventoryRepositoryProvider.get(), (InvoiceRepository) singletonCImpl.invoiceRepositoryProvider.get(), (AnalyticsHelper) singletonCImpl.analyticsHelperProvider.get(), (CrashlyticsHelper) singletonCImpl.crashlyticsHelperProvider.get(), (PerformanceHelper) singletonCImpl.performanceHelperProvider.get());

      case 29: // SettingsActions
      // The Context is the sixth argument, between the auto backup manager and the backup
      // repository, so argument order must follow the constructor.
      return new app.ui.settings.SettingsActions((AuthRepository) singletonCImpl.authRepositoryProvider.get(), (BackupService) singletonCImpl.backupServiceProvider.get(), (ExportService) singletonCImpl.exportServiceProvider.get(), (GoogleSignInService) singletonCImpl.googleSignInServiceProvider.get(), (AutoBackupManager) singletonCImpl.autoBackupManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (BackupRepository) singletonCImpl.backupRepositoryProvider.get());

      case 30: // ProfileViewModel
      return new app.ui.profile.ProfileViewModel((AuthRepository) singletonCImpl.authRepositoryProvider.get());

      case 31: // UsageLimitsViewModel
      return new app.ui.settings.UsageLimitsViewModel((UsageLimitsService) singletonCImpl.usageLimitsServiceProvider.get());

      case 32: // SessionViewModel2
      return new app.ui.auth.SessionViewModel2((AuthRepository) singletonCImpl.authRepositoryProvider.get());

      // ViewModelCImpl only creates ids 0 to 32, so this branch is reached only when another
      // caller passes a different id.
      default: throw new AssertionError(id);
    }
  }
}
