/*
 * Builds the app's dependency objects on demand: one ModuleProvider stands for one binding id, and
 * its get() picks a branch by providerId, asks the shared SingletonCImpl component for each
 * dependency through its provider fields, casts the results, and calls a constructor. The
 * component's bindingNProvider fields line up by type with branch N here (5 Firestore, 6 the
 * database, 12 Auth, 15 Storage), so building one object can first resolve others. Nothing is
 * cached in this class, so any sharing of instances comes from how the component wraps its
 * provider fields.
 */
package app.navigation2

import android.content.Context
import app.analytics.AnalyticsHelper
import app.analytics.CrashlyticsHelper
import app.analytics.PerformanceHelper
import app.data.sync.CollectionSyncRepository
import app.data.sync.HybridInventoryRepository
import app.drive.GoogleDriveAuthService
import app.drive.GoogleDriveUploader
import app.limits.FcmTokenManager
import app.limits.LimitNotifier
import app.limits.NotificationChannelsSetup
import app.limits.NotificationHelper
import app.sync.AuthRepository2
import app.sync.ChatRemoteSource
import app.sync.CloudDataRepository
import app.sync.CloudSyncRepository
import app.sync.FirestoreCollectionResponseRepository
import app.sync.ProductRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.parsing.SocialMediaParser
import com.elveno.app.data.preferences.ThemeManager
import com.elveno.app.data.repository.BackupRepositoryImpl
import com.elveno.app.data.repository.ChatRepositoryImpl
import com.elveno.app.data.repository.CollectionRepositoryImpl
import com.elveno.app.data.repository.CollectionResponseRepositoryImpl
import com.elveno.app.data.repository.CustomCategoryRepositoryImpl
import com.elveno.app.data.repository.CustomerRepositoryImpl
import com.elveno.app.data.repository.DashboardRepositoryImpl
import com.elveno.app.data.repository.ExpenseRepositoryImpl
import com.elveno.app.data.repository.InspirationRepositoryImpl
import com.elveno.app.data.repository.InventoryRepositoryImpl
import com.elveno.app.data.repository.InvoiceRepositoryImpl
import com.elveno.app.data.repository.SalesRepositoryImpl
import com.elveno.app.data.service.AutoBackupManager
import com.elveno.app.data.service.BackupService
import com.elveno.app.data.service.CommunicationService
import com.elveno.app.data.service.ContactImportService
import com.elveno.app.data.service.CustomerTokenService
import com.elveno.app.data.service.DataSyncManager
import com.elveno.app.data.service.ExportService
import com.elveno.app.data.service.GoogleSignInService
import com.elveno.app.data.service.ImageService
import com.elveno.app.data.service.LoginTrackingService
import com.elveno.app.data.service.UsageLimitsService
import com.elveno.app.data.sync.SyncQueue
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.ChatRepository
import com.elveno.app.domain.repository.CollectionRepository
import com.elveno.app.domain.repository.CollectionResponseRepository
import com.elveno.app.domain.repository.CustomCategoryRepository
import com.elveno.app.domain.repository.CustomerRepository
import com.elveno.app.domain.repository.ExpenseRepository
import com.elveno.app.domain.repository.InventoryRepository
import com.elveno.app.domain.repository.InvoiceRepository
import com.elveno.app.domain.repository.SalesRepository
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import flowfilter.UiPreferencesStore
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * component is the object graph that every branch reads from. providerId is fixed at construction
 * and selects the single binding this instance serves, so each id needs its own ModuleProvider.
 * Calling get() twice on the same instance runs the constructor twice.
 */
class ModuleProvider(
  val component: SingletonCImpl,
  val providerId: Int
) : Provider<Any> {
  /**
   * Returns Any because one class serves every binding, so callers cast the result, as each branch
   * here casts the component's providers. Ids 0 through 47 are handled. Any other id, for example
   * 48, reaches the else branch and throws AssertionError carrying that id.
   */
  override fun `get`(): Any = when(providerId) {
    0 -> {
      // Seven dependencies are resolved before construction. If any provider throws or any cast
      // fails, no LimitNotifier is built.
      val notificationHelper = component.binding1Provider.get() as NotificationHelper
      val collectionResponseRepository =
          component.collectionResponseRepositoryProvider.get() as CollectionResponseRepository
      val chatRepository = component.chatRepositoryProvider.get() as ChatRepository
      val inventoryRepository = component.inventoryRepositoryProvider.get() as InventoryRepository
      val usageLimitsService = component.usageLimitsServiceProvider.get() as UsageLimitsService
      // Fields named by binding id: 12 yields FirebaseAuth and 5 FirebaseFirestore. The casts are
      // what fix the type, and a wrong pairing fails here with ClassCastException at first use.
      val auth = component.binding12Provider.get() as FirebaseAuth
      val firestore = component.binding5Provider.get() as FirebaseFirestore
      // Named arguments tie each resolved value to its parameter, so the order of the locals above
      // does not matter.
      LimitNotifier(notificationHelper = notificationHelper,
          collectionResponseRepository = collectionResponseRepository,
          chatRepository = chatRepository, inventoryRepository = inventoryRepository,
          usageLimitsService = usageLimitsService, firebaseAuth = auth, firestore = firestore)
    }
    1 -> {
      // provideContext returns the application Context held by the component's
      // ApplicationContextModule, not an Activity, so the helper is not tied to any screen's
      // lifetime.
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
      // The channel setup comes from binding 2, which needs only the context.
      val channelManager = component.binding2Provider.get() as NotificationChannelsSetup
      NotificationHelper(context = context, channelManager = channelManager)
    }
    2 -> {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
      NotificationChannelsSetup(context = context)
    }
    3 -> {
      // The remote side is binding 4, itself built on the Firestore instance from binding 5.
      val firestoreCollectionRepo = component.binding4Provider.get() as FirestoreCollectionResponseRepository
      val db = component.binding6Provider.get() as ElveNoDatabase
      // checkNotNull throws NullPointerException here if the DAO method returns null, so the
      // failure surfaces at construction rather than later inside the repository.
      val localDao = db.collectionResponseDao()
      Preconditions.checkNotNull(localDao)
      // Pairs the Firestore-backed remote repository with the local DAO.
      CollectionResponseRepositoryImpl(firestoreCollectionRepo = firestoreCollectionRepo,
          localDao = localDao)
    }
    4 -> {
      val firestore = component.binding5Provider.get() as FirebaseFirestore
      FirestoreCollectionResponseRepository(firestore = firestore)
    }
    5 -> {
      // Firestore here, Auth in 12 and Storage in 15 come from the Firebase SDK's getInstance(),
      // which uses the default app. The null check turns a null into NullPointerException at this
      // point.
      val instance = FirebaseFirestore.getInstance()
      Preconditions.checkNotNull(instance)
      instance
    }
    6 -> {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
      // The database is created through the companion's getInstance with the application context.
      // Whether repeated calls return one shared database is up to that method and to how binding
      // 6 is wrapped.
      ElveNoDatabase.Companion.getInstance(context)
    }
    7 -> {
      // The chat repository sits on top of the remote source from binding 8, which uses Firestore.
      val firestoreChat = component.binding8Provider.get() as ChatRemoteSource
      ChatRepositoryImpl(firestoreChat = firestoreChat)
    }
    8 -> {
      val firestore = component.binding5Provider.get() as FirebaseFirestore
      ChatRemoteSource(firestore = firestore)
    }
    9 -> {
      // Each DAO is taken from its own get() of binding 6. The two share one database only if that
      // provider or getInstance returns the same object.
      val db = component.binding6Provider.get() as ElveNoDatabase
      val productDao = db.productDao()
      Preconditions.checkNotNull(productDao)
      val db2 = component.binding6Provider.get() as ElveNoDatabase
      val stockMovementDao = db2.stockMovementDao()
      Preconditions.checkNotNull(stockMovementDao)
      val customCategoryRepository =
          component.customCategoryRepositoryProvider.get() as CustomCategoryRepository
      // The inventory repository also depends on the custom category repository and the auth
      // repository, so resolving it can build both first.
      val authRepository = component.authRepositoryProvider.get() as AuthRepository
      InventoryRepositoryImpl(
          productDao = productDao,
          stockMovementDao = stockMovementDao,
          customCategoryRepository = customCategoryRepository,
          authRepository = authRepository
      )
    }
    10 -> {
      val db = component.binding6Provider.get() as ElveNoDatabase
      val categoryDao = db.customCategoryDao()
      Preconditions.checkNotNull(categoryDao)
      CustomCategoryRepositoryImpl(customCategoryDao = categoryDao)
    }
    11 -> {
      val auth = component.binding12Provider.get() as FirebaseAuth
      val firestore = component.binding5Provider.get() as FirebaseFirestore
      val cloudSyncRepository = component.cloudSyncRepositoryProvider.get() as
          CloudSyncRepository
      // Only the provider is read here, not its value. Wrapping it defers building
      // UsageLimitsService until the Lazy's get() is first called. That service's branch 16 asks
      // for the inventory, customer and collection repositories, and each of those asks
      // authRepositoryProvider.
      val authProvider = component.usageLimitsServiceProvider
      // If the provider already implements the lazy type it is reused; otherwise it is wrapped in
      // DoubleCheck, after a null check.
      val tmpAuthProvider3: Lazy<*> = DoubleCheck.lazy(authProvider)
      // The cast is unchecked because type arguments are erased at runtime. It succeeds for any
      // Lazy, and the element type is only checked when the value is used.
      AuthRepository2(auth = auth, firestore = firestore,
          cloudSyncRepository = cloudSyncRepository, backupRepository =
          tmpAuthProvider3 as Lazy<UsageLimitsService>)
    }
    12 -> {
      val instance = FirebaseAuth.getInstance()
      Preconditions.checkNotNull(instance)
      instance
    }
    13 -> {
      val firestore = component.binding5Provider.get() as FirebaseFirestore
      val db = component.binding6Provider.get() as ElveNoDatabase
      // The image service comes from binding 14, which wraps the Storage instance from binding 15.
      val imageService = component.imageServiceProvider.get() as ImageService
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
      // The cloud sync repository gets Firestore, the local database, the image service and the
      // application context.
      CloudSyncRepository(firestore = firestore, db = db, imageService = imageService,
          context = context)
    }
    14 -> {
      val storage = component.binding15Provider.get() as FirebaseStorage
      ImageService(storage = storage)
    }
    15 -> {
      val instance = FirebaseStorage.getInstance()
      Preconditions.checkNotNull(instance)
      instance
    }
    16 -> {
      // All three repositories are resolved eagerly here, unlike branch 11, which holds this
      // binding only as a Lazy.
      val inventoryRepository = component.inventoryRepositoryProvider.get() as InventoryRepository
      val customerRepository = component.customerRepositoryProvider.get() as CustomerRepository
      val collectionRepository = component.collectionRepositoryProvider.get() as CollectionRepository
      UsageLimitsService(inventoryRepository = inventoryRepository, customerRepository =
          customerRepository, collectionRepository = collectionRepository)
    }
    17 -> {
      val db = component.binding6Provider.get() as ElveNoDatabase
      // The customer DAO is null-checked before Firestore and auth are fetched, so a missing DAO
      // stops this branch before any other provider runs.
      val customerDao = db.customerDao()
      Preconditions.checkNotNull(customerDao)
      val firestore = component.binding5Provider.get() as FirebaseFirestore
      val authRepository = component.authRepositoryProvider.get() as AuthRepository
      CustomerRepositoryImpl(customerDao = customerDao, firestore = firestore,
          authRepository = authRepository)
    }
    18 -> {
      // These casts name concrete classes, not interfaces. The providers must yield exactly
      // CollectionRepositoryImpl and CloudDataRepository, or ClassCastException is thrown.
      val localRepository =
          component.binding19Provider.get() as CollectionRepositoryImpl
      val cloudRepository = component.binding20Provider.get() as CloudDataRepository
      // Combines the local collection repository with the cloud repository from binding 20.
      CollectionSyncRepository(localRepository = localRepository,
          cloudRepository = cloudRepository)
    }
    19 -> {
      val db = component.binding6Provider.get() as ElveNoDatabase
      val collectionDao = db.collectionDao()
      Preconditions.checkNotNull(collectionDao)
      val firestore = component.binding5Provider.get() as FirebaseFirestore
      val authRepository = component.authRepositoryProvider.get() as AuthRepository
      val inventoryRepository = component.inventoryRepositoryProvider.get() as InventoryRepository
      CollectionRepositoryImpl(collectionDao = collectionDao, firestore = firestore,
          authRepository = authRepository, inventoryRepository = inventoryRepository)
    }
    20 -> {
      // The cloud repository reads through the inventory and customer repositories and uses
      // FirebaseAuth from binding 12.
      val firestore = component.binding5Provider.get() as FirebaseFirestore
      val inventoryRepository = component.inventoryRepositoryProvider.get() as InventoryRepository
      val customerRepository = component.customerRepositoryProvider.get() as CustomerRepository
      val auth = component.binding12Provider.get() as FirebaseAuth
      CloudDataRepository(firestore = firestore, inventoryRepository = inventoryRepository,
          customerRepository = customerRepository, auth = auth)
    }
    21 -> {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
      // Branches 21 and 22 need only the application context.
      GoogleSignInService(context = context)
    }
    22 -> {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
      LoginTrackingService(context = context)
    }
    // Branches 23, 24, 29, 32, 37 and 45 take no dependencies and call a no-argument constructor,
    // so each get() gives a new object.
    23 -> AnalyticsHelper()
    24 -> CrashlyticsHelper()
    25 -> {
      val cloudSync = component.cloudSyncRepositoryProvider.get() as CloudSyncRepository
      val authRepository = component.authRepositoryProvider.get() as AuthRepository
      // The sync manager pairs the cloud sync repository with the auth repository.
      DataSyncManager(cloudSyncRepository = cloudSync, authRepository = authRepository)
    }
    26 -> {
      // Seven DAOs are each taken from their own get() of binding 6 and null-checked in turn, and
      // BackupRepositoryImpl receives all seven plus cloud sync. A null from any DAO method stops
      // construction with NullPointerException at that DAO's check.
      val db = component.binding6Provider.get() as ElveNoDatabase
      val productDao = db.productDao()
      Preconditions.checkNotNull(productDao)
      val db2 = component.binding6Provider.get() as ElveNoDatabase
      val saleDao = db2.saleDao()
      Preconditions.checkNotNull(saleDao)
      val db3 = component.binding6Provider.get() as ElveNoDatabase
      val customerDao = db3.customerDao()
      Preconditions.checkNotNull(customerDao)
      val db4 = component.binding6Provider.get() as ElveNoDatabase
      val expenseDao = db4.expenseDao()
      Preconditions.checkNotNull(expenseDao)
      val db5 = component.binding6Provider.get() as ElveNoDatabase
      val stockMovementDao = db5.stockMovementDao()
      Preconditions.checkNotNull(stockMovementDao)
      val db6 = component.binding6Provider.get() as ElveNoDatabase
      val invoiceDao = db6.invoiceDao()
      Preconditions.checkNotNull(invoiceDao)
      val db7 = component.binding6Provider.get() as ElveNoDatabase
      val customCategoryDao = db7.customCategoryDao()
      Preconditions.checkNotNull(customCategoryDao)
      val cloudSync = component.cloudSyncRepositoryProvider.get() as CloudSyncRepository
      BackupRepositoryImpl(productDao = productDao, saleDao = saleDao, customerDao = customerDao,
          expenseDao = expenseDao, stockMovementDao = stockMovementDao, invoiceDao =
          invoiceDao, customCategoryDao = customCategoryDao, cloudSyncRepository = cloudSync)
    }
    27 -> {
      // inventoryRepositoryProvider is cast to InventoryRepositoryImpl rather than the
      // InventoryRepository interface used in other branches. HybridInventoryRepository therefore
      // needs that provider to yield exactly the implementation class.
      val localRepository = component.inventoryRepositoryProvider.get() as InventoryRepositoryImpl
      val productRepository = component.binding28Provider.get() as ProductRepository
      // SyncQueue from binding 29 is a fresh object per get() of branch 29. Whether this
      // repository shares a queue with other holders depends on how the component wraps
      // binding29Provider.
      val syncQueue = component.binding29Provider.get() as SyncQueue
      HybridInventoryRepository(localRepository = localRepository,
          productRepository = productRepository, syncQueue = syncQueue)
    }
    28 -> {
      val firestore = component.binding5Provider.get() as FirebaseFirestore
      // The product repository needs only Firestore.
      ProductRepository(firestore = firestore)
    }
    29 -> SyncQueue()
    30 -> {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
      val customCategoryRepository =
          component.customCategoryRepositoryProvider.get() as CustomCategoryRepository
      val authRepository = component.authRepositoryProvider.get() as AuthRepository
      // Bindings 31 and 32 are ThemeManager and SocialMediaParser.
      val themeManager = component.binding31Provider.get() as ThemeManager
      val socialMediaParser = component.binding32Provider.get() as SocialMediaParser
      val loginTrackingService =
          component.loginTrackingServiceProvider.get() as LoginTrackingService
      val cloudSyncRepository =
          component.cloudSyncRepositoryProvider.get() as CloudSyncRepository
      val imageService = component.imageServiceProvider.get() as ImageService
      // BackupService gets eight dependencies, mixing the application context, repositories,
      // preference and parsing helpers, login tracking and the image service.
      BackupService(context = context, customCategoryRepository = customCategoryRepository,
          authRepository = authRepository, themeManager = themeManager,
          socialMediaParser = socialMediaParser, loginTrackingService =
          loginTrackingService, cloudSyncRepository = cloudSyncRepository, imageService =
          imageService)
    }
    31 -> {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
      // The theme manager is built from the application context alone.
      ThemeManager(context = context)
    }
    32 -> SocialMediaParser()
    33 -> {
      // The sale DAO is taken from the database, and the customer and inventory repositories,
      // Firestore and auth arrive through their providers.
      val db = component.binding6Provider.get() as ElveNoDatabase
      val saleDao = db.saleDao()
      Preconditions.checkNotNull(saleDao)
      val customerRepository = component.customerRepositoryProvider.get() as CustomerRepository
      val inventoryRepository = component.inventoryRepositoryProvider.get() as InventoryRepository
      val firestore = component.binding5Provider.get() as FirebaseFirestore
      val authRepository = component.authRepositoryProvider.get() as AuthRepository
      SalesRepositoryImpl(saleDao = saleDao, customerRepository = customerRepository,
          inventoryRepository = inventoryRepository, firestore = firestore, authRepository =
          authRepository)
    }
    34 -> {
      val db = component.binding6Provider.get() as ElveNoDatabase
      val expenseDao = db.expenseDao()
      Preconditions.checkNotNull(expenseDao)
      val cloudSyncRepository = component.cloudSyncRepositoryProvider.get() as
          CloudSyncRepository
      val authRepository = component.authRepositoryProvider.get() as AuthRepository
      // The expense repository combines its DAO with cloud sync and auth.
      ExpenseRepositoryImpl(expenseDao = expenseDao, cloudSyncRepository = cloudSyncRepository,
          authRepository = authRepository)
    }
    35 -> {
      val localCustomerRepo = component.customerRepositoryProvider.get() as CustomerRepository
      val localCollectionRepo = component.collectionRepositoryProvider.get() as
          CollectionRepository
      val firestore = component.binding5Provider.get() as FirebaseFirestore
      // The token service reads customers and collections through their interfaces and writes
      // through Firestore.
      CustomerTokenService(localCustomerRepo = localCustomerRepo,
          localCollectionRepo = localCollectionRepo, firestore = firestore)
    }
    36 -> {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
      // Branch 36 is built from the application context alone, and branch 37 below needs nothing.
      ContactImportService(context = context)
    }
    37 -> CommunicationService()
    38 -> {
      // Four of the dashboard's six dependencies are cast to concrete classes and two to
      // interfaces. The concrete casts require these providers to yield exactly
      // SalesRepositoryImpl, InventoryRepositoryImpl, CustomerRepositoryImpl and
      // ExpenseRepositoryImpl, or ClassCastException is thrown.
      val salesRepository = component.salesRepositoryProvider.get() as SalesRepositoryImpl
      val inventoryRepository = component.inventoryRepositoryProvider.get() as InventoryRepositoryImpl
      val customerRepository = component.customerRepositoryProvider.get() as CustomerRepositoryImpl
      val expenseRepository = component.expenseRepositoryProvider.get() as ExpenseRepositoryImpl
      val collectionRepository = component.collectionRepositoryProvider.get() as CollectionRepository
      val invoiceRepository = component.invoiceRepositoryProvider.get() as InvoiceRepository
      DashboardRepositoryImpl(salesRepository = salesRepository,
          inventoryRepository = inventoryRepository, customerRepository = customerRepository,
          expenseRepository = expenseRepository, collectionRepository = collectionRepository,
          invoiceRepository = invoiceRepository)
    }
    39 -> {
      val db = component.binding6Provider.get() as ElveNoDatabase
      val invoiceDao = db.invoiceDao()
      Preconditions.checkNotNull(invoiceDao)
      val firestore = component.binding5Provider.get() as FirebaseFirestore
      val authRepository = component.authRepositoryProvider.get() as AuthRepository
      // The invoice repository takes the sales repository through its interface, together with its
      // DAO, Firestore and auth.
      val salesRepository = component.salesRepositoryProvider.get() as SalesRepository
      InvoiceRepositoryImpl(invoiceDao = invoiceDao, firestore = firestore,
          authRepository = authRepository, salesRepository = salesRepository)
    }
    40 -> {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
      val inventoryRepository = component.inventoryRepositoryProvider.get() as InventoryRepository
      val customerRepository = component.customerRepositoryProvider.get() as CustomerRepository
      val salesRepository = component.salesRepositoryProvider.get() as SalesRepository
      val expenseRepository = component.expenseRepositoryProvider.get() as ExpenseRepository
      val collectionRepository = component.collectionRepositoryProvider.get() as CollectionRepository
      val invoiceRepository = component.invoiceRepositoryProvider.get() as InvoiceRepository
      val authRepository = component.authRepositoryProvider.get() as AuthRepository
      val customCategoryRepository =
          component.customCategoryRepositoryProvider.get() as CustomCategoryRepository
      // ExportService receives the application context and eight repositories, all typed by
      // interface, so any implementation the providers return is accepted.
      ExportService(context = context, inventoryRepository = inventoryRepository,
          customerRepository = customerRepository, salesRepository = salesRepository,
          expenseRepository = expenseRepository, collectionRepository = collectionRepository,
          invoiceRepository = invoiceRepository, authRepository = authRepository,
          customCategoryRepository = customCategoryRepository)
    }
    41 -> {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
      // Branches 41 and 42 are built from the application context alone.
      UiPreferencesStore(context = context)
    }
    42 -> {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
      GoogleDriveAuthService(context = context)
    }
    43 -> {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
      // The uploader gets its auth service through googleDriveAuthServiceProvider. It shares
      // sign-in state with other holders only if that provider returns the same object.
      val authService = component.googleDriveAuthServiceProvider.get() as GoogleDriveAuthService
      GoogleDriveUploader(context = context, authService = authService)
    }
    44 -> {
      val db = component.binding6Provider.get() as ElveNoDatabase
      // The inspiration repository is backed only by its DAO from the database.
      val inspirationDao = db.inspirationTipDao()
      Preconditions.checkNotNull(inspirationDao)
      InspirationRepositoryImpl(inspirationTipDao = inspirationDao)
    }
    45 -> PerformanceHelper()
    46 -> {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
      // Branch 46 needs only the application context.
      AutoBackupManager(context = context)
    }
    47 -> {
      val firestore = component.binding5Provider.get() as FirebaseFirestore
      // The token manager is built on the Firestore instance from binding 5.
      FcmTokenManager(firestore = firestore)
    }
    else -> throw AssertionError(providerId)
  }
}
