/*
 * View model component whose constructor creates one SwitchingProvider for each id from 0 to 32,
 * all sharing the same singleton component. getHiltViewModelMap returns those providers keyed by
 * the class name of what each id builds. The assisted map is always empty.
 */
package app.navigation2;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ViewModelCImpl extends ViewModelEntryPoints {
  public final SingletonCImpl singletonCImpl;

  /**
   * Some field names differ from the class their provider builds; the id passed in the constructor
   * decides what get returns.
   */
  public final SwitchingProvider authViewModelProvider;

  public final SwitchingProvider backupViewModelProvider;

  public final SwitchingProvider breakEvenViewModelProvider;

  public final SwitchingProvider customCategoryViewModelProvider;

  public final SwitchingProvider collectionsViewModelProvider;

  public final SwitchingProvider collectionViewModelProvider;

  public final SwitchingProvider collectionViewModel2Provider;

  public final SwitchingProvider contactImportViewModelProvider;

  public final SwitchingProvider customerDetailViewModelProvider;

  public final SwitchingProvider customerViewModelProvider;

  public final SwitchingProvider dashboardViewModelProvider;

  public final SwitchingProvider reportsViewModelProvider;

  public final SwitchingProvider dataExportViewModelProvider;

  public final SwitchingProvider sessionViewModelProvider;

  public final SwitchingProvider businessProfileViewModelProvider;

  public final SwitchingProvider editProfileViewModelProvider;

  public final SwitchingProvider setupViewModelProvider;

  public final SwitchingProvider expenseViewModelProvider;

  public final SwitchingProvider imageBackupViewModelProvider;

  public final SwitchingProvider initialSetupViewModel2Provider;

  public final SwitchingProvider initialSetupViewModelProvider;

  public final SwitchingProvider dashboardUiStateProvider;

  public final SwitchingProvider inventoryViewModelProvider;

  public final SwitchingProvider invoiceListViewModelProvider;

  public final SwitchingProvider invoicePreviewViewModel2Provider;

  public final SwitchingProvider onboardingViewModelProvider;

  public final SwitchingProvider collectionViewModel4Provider;

  public final SwitchingProvider setupActionsViewModelProvider;

  public final SwitchingProvider invoiceRepositoryViewModelProvider;

  public final SwitchingProvider settingsViewModel3Provider;

  public final SwitchingProvider profileViewModelProvider;

  public final SwitchingProvider usageLimitsViewModelProvider;

  public final SwitchingProvider sessionViewModel2Provider;

  public ViewModelCImpl(SingletonCImpl singletonCImpl,
      ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    // Each provider receives this component, which lets SwitchingProvider case 12 reach the
    // singleton through viewModelCImpl.singletonCImpl; each id must match a case in
    // SwitchingProvider.get.
    this.authViewModelProvider = new SwitchingProvider(singletonCImpl, this, 0);
    this.backupViewModelProvider = new SwitchingProvider(singletonCImpl, this, 1);
    this.breakEvenViewModelProvider = new SwitchingProvider(singletonCImpl, this, 2);
    this.customCategoryViewModelProvider = new SwitchingProvider(singletonCImpl, this, 3);
    this.collectionsViewModelProvider = new SwitchingProvider(singletonCImpl, this, 4);
    // Id 5 builds CollectionViewModel2 and id 6 builds CollectionViewModel, whatever these two
    // field names suggest; the map below keys them by the class actually built.
    this.collectionViewModelProvider = new SwitchingProvider(singletonCImpl, this, 5);
    this.collectionViewModel2Provider = new SwitchingProvider(singletonCImpl, this, 6);
    this.contactImportViewModelProvider = new SwitchingProvider(singletonCImpl, this, 7);
    this.customerDetailViewModelProvider = new SwitchingProvider(singletonCImpl, this, 8);
    this.customerViewModelProvider = new SwitchingProvider(singletonCImpl, this, 9);
    this.dashboardViewModelProvider = new SwitchingProvider(singletonCImpl, this, 10);
    this.reportsViewModelProvider = new SwitchingProvider(singletonCImpl, this, 11);
    this.dataExportViewModelProvider = new SwitchingProvider(singletonCImpl, this, 12);
    // Id 13 builds DataRestorationViewModel.
    this.sessionViewModelProvider = new SwitchingProvider(singletonCImpl, this, 13);
    this.businessProfileViewModelProvider = new SwitchingProvider(singletonCImpl, this, 14);
    this.editProfileViewModelProvider = new SwitchingProvider(singletonCImpl, this, 15);
    this.setupViewModelProvider = new SwitchingProvider(singletonCImpl, this, 16);
    this.expenseViewModelProvider = new SwitchingProvider(singletonCImpl, this, 17);
    this.imageBackupViewModelProvider = new SwitchingProvider(singletonCImpl, this, 18);
    this.initialSetupViewModel2Provider = new SwitchingProvider(singletonCImpl, this, 19);
    this.initialSetupViewModelProvider = new SwitchingProvider(singletonCImpl, this, 20);
    // Id 21 builds InspirationTipViewModel.
    this.dashboardUiStateProvider = new SwitchingProvider(singletonCImpl, this, 21);
    this.inventoryViewModelProvider = new SwitchingProvider(singletonCImpl, this, 22);
    // Id 23 builds InvoiceViewModel.
    this.invoiceListViewModelProvider = new SwitchingProvider(singletonCImpl, this, 23);
    this.invoicePreviewViewModel2Provider = new SwitchingProvider(singletonCImpl, this, 24);
    this.onboardingViewModelProvider = new SwitchingProvider(singletonCImpl, this, 25);
    this.collectionViewModel4Provider = new SwitchingProvider(singletonCImpl, this, 26);
    // Ids 27, 28 and 29 build ActionButtons, SalesViewModel and SettingsActions.
    this.setupActionsViewModelProvider = new SwitchingProvider(singletonCImpl, this, 27);
    this.invoiceRepositoryViewModelProvider = new SwitchingProvider(singletonCImpl, this, 28);
    this.settingsViewModel3Provider = new SwitchingProvider(singletonCImpl, this, 29);
    this.profileViewModelProvider = new SwitchingProvider(singletonCImpl, this, 30);
    this.usageLimitsViewModelProvider = new SwitchingProvider(singletonCImpl, this, 31);
    this.sessionViewModel2Provider = new SwitchingProvider(singletonCImpl, this, 32);
  }

  @Override
  public final Map getHiltViewModelAssistedMap() {
    // No assisted view models are registered, so this map is always empty.
    return ImmutableMap.of();
  }

  @Override
  public final Map getHiltViewModelMap() {
    // The expected size of 33 equals the number of put calls below; ImmutableMap.Builder.build
    // throws IllegalArgumentException if a key is repeated.
    ImmutableMap.Builder mapBuilder = ImmutableMap.builderWithExpectedSize(33);
    // Each key is the class name of the view model the matching SwitchingProvider case builds
    // (LazyClassKeyMap looks classes up by name). Keys must be unique.
    mapBuilder.put("app.ui.auth.AuthViewModel", authViewModelProvider);
    mapBuilder.put("app.ui.settings.BackupViewModel", backupViewModelProvider);
    mapBuilder.put("app.ui.calculators.BreakEvenViewModel", breakEvenViewModelProvider);
    mapBuilder.put("app.ui.categories.CustomCategoryViewModel", customCategoryViewModelProvider);
    mapBuilder.put("app.ui.collections.CollectionsViewModel", collectionsViewModelProvider);
    // The key CollectionViewModel2 goes to collectionViewModelProvider, id 5, which builds
    // CollectionViewModel2; the next line pairs the other two names the same way.
    mapBuilder.put("app.ui.collections.CollectionViewModel2", collectionViewModelProvider);
    mapBuilder.put("app.ui.collections.CollectionViewModel", collectionViewModel2Provider);
    mapBuilder.put("app.ui.customers.ContactImportViewModel", contactImportViewModelProvider);
    mapBuilder.put("app.ui.customers.CustomerDetailViewModel", customerDetailViewModelProvider);
    mapBuilder.put("app.ui.customers.CustomerViewModel", customerViewModelProvider);
    mapBuilder.put("app.ui.dashboard.DashboardViewModel", dashboardViewModelProvider);
    mapBuilder.put("app.viewmodels.ReportsViewModel", reportsViewModelProvider);
    mapBuilder.put("app.ui.settings.DataExportViewModel", dataExportViewModelProvider);
    // DataRestorationViewModel is served by sessionViewModelProvider, id 13.
    mapBuilder.put("app.ui.auth.DataRestorationViewModel", sessionViewModelProvider);
    mapBuilder.put("app.ui.settings.BusinessProfileViewModel", businessProfileViewModelProvider);
    mapBuilder.put("app.ui.settings.EditProfileViewModel", editProfileViewModelProvider);
    mapBuilder.put("app.ui.setup.SetupViewModel", setupViewModelProvider);
    mapBuilder.put("app.ui.screens.ExpenseViewModel", expenseViewModelProvider);
    mapBuilder.put("app.ui.settings.ImageBackupViewModel", imageBackupViewModelProvider);
    mapBuilder.put("app.ui.setup.InitialSetupViewModel2", initialSetupViewModel2Provider);
    mapBuilder.put("app.ui.setup.InitialSetupViewModel", initialSetupViewModelProvider);
    // InspirationTipViewModel is served by dashboardUiStateProvider, id 21.
    mapBuilder.put("app.ui.dashboard.InspirationTipViewModel", dashboardUiStateProvider);
    mapBuilder.put("app.ui.inventory.InventoryViewModel", inventoryViewModelProvider);
    // InvoiceViewModel is served by invoiceListViewModelProvider, id 23.
    mapBuilder.put("app.ui.invoices.InvoiceViewModel", invoiceListViewModelProvider);
    mapBuilder.put("app.ui.invoices.InvoicePreviewViewModel2", invoicePreviewViewModel2Provider);
    mapBuilder.put("app.ui.onboarding.OnboardingViewModel", onboardingViewModelProvider);
    mapBuilder.put("app.ui.collections.CollectionViewModel4", collectionViewModel4Provider);
    // ActionButtons is served by setupActionsViewModelProvider, id 27.
    mapBuilder.put("app.ui.setup.ActionButtons", setupActionsViewModelProvider);
    // SalesViewModel is served by invoiceRepositoryViewModelProvider, id 28.
    mapBuilder.put("app.ui.sales.SalesViewModel", invoiceRepositoryViewModelProvider);
    // SettingsActions is served by settingsViewModel3Provider, id 29.
    mapBuilder.put("app.ui.settings.SettingsActions", settingsViewModel3Provider);
    mapBuilder.put("app.ui.profile.ProfileViewModel", profileViewModelProvider);
    mapBuilder.put("app.ui.settings.UsageLimitsViewModel", usageLimitsViewModelProvider);
    mapBuilder.put("app.ui.auth.SessionViewModel2", sessionViewModel2Provider);
    // The built map is wrapped in LazyClassKeyMap before being returned; each call builds a new map.
    ImmutableMap map = mapBuilder.build();
    // A view model class whose name is not among these keys has no provider in the returned map.
    return LazyClassKeyMap.of(map);
  }
}
