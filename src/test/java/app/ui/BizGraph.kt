/*
 * Assembles the app's repositories, services and analytics helpers by hand, in dependency order,
 * on a fresh in-memory database, and signs in a new random account during construction. Property
 * initializers and the init block run top to bottom, so context (with Firebase set up) comes first
 * and the account exists before any test uses the graph. View models handed to vm() live in a
 * store that close() clears, while owner() gives screens a separate store keyed the way the
 * lifecycle library looks them up.
 */
package app.ui

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsHelper
import app.analytics.CrashlyticsHelper
import app.analytics.PerformanceHelper
import app.sync.AuthRepository2
import app.sync.CloudSyncRepository
import app.sync.FirestoreCollectionResponseRepository
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.repository.CollectionRepositoryImpl
import com.elveno.app.data.repository.CollectionResponseRepositoryImpl
import com.elveno.app.data.repository.CustomCategoryRepositoryImpl
import com.elveno.app.data.repository.CustomerRepositoryImpl
import com.elveno.app.data.repository.ExpenseRepositoryImpl
import com.elveno.app.data.repository.InventoryRepositoryImpl
import com.elveno.app.data.repository.InvoiceRepositoryImpl
import com.elveno.app.data.repository.SalesRepositoryImpl
import com.elveno.app.data.service.ImageService
import com.elveno.app.data.service.UsageLimitsService
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout

/**
 * The repositories and services as ModuleProvider builds them, on an in-memory database and the
 * Firebase stand-ins, signed in as a new account.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class BizGraph(unconfinedMain: Boolean = true) {
    /**
     * This is initialised first, so FirebaseApp is set up before the getInstance calls below.
     */
    val context: Context = ApplicationProvider.getApplicationContext<Application>().also { app ->
        // Once a test's activity starts, Firebase Sessions messages its service, which Robolectric binds to no binder:
        // that one background failure is dropped, any other still ends the run
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // The handler is process-wide: every BizGraph wraps the handler that was present before
        // it, so the handlers chain. With no earlier handler, nothing is forwarded.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            if (e.stackTrace.none { it.className.startsWith("com.google.firebase.sessions.SessionLifecycleClient") }) previous?.uncaughtException(t, e)
        }
        // Host part: Firebase Sessions (started with FirebaseApp) binds its service; Robolectric needs the binder
        @Suppress("UNCHECKED_CAST") val sessions = Class.forName("com.google.firebase.sessions.SessionLifecycleService") as Class<Service>
        // Later binds to that component receive the binder the service returns from onBind.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, sessions), Robolectric.setupService(sessions).onBind(Intent(app, sessions)))
        FirebaseApp.initializeApp(app)
    }
    /**
     * The database lives in memory, so each graph starts empty and its data goes away with
     * close().
     */
    val db: ElveNoDatabase = Room.inMemoryDatabaseBuilder(context, ElveNoDatabase::class.java).build()
    /**
     * This is the default Firestore instance, shared with anything else in the process that calls
     * getInstance.
     */
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    val imageService = ImageService(FirebaseStorage.getInstance())
    /**
     * cloudSync takes db and imageService, so both are declared before it.
     */
    val cloudSync = CloudSyncRepository(firestore, db, imageService, context)
    /**
     * limits is declared further down, so the lambda reads it only when called. A call made during
     * construction, before limits is assigned, would see null.
     */
    val auth: AuthRepository2 = AuthRepository2(FirebaseAuth.getInstance(), firestore, cloudSync) { limits }
    val categories = CustomCategoryRepositoryImpl(db.customCategoryDao())
    val inventory = InventoryRepositoryImpl(db.productDao(), db.stockMovementDao(), categories, auth)
    val customers = CustomerRepositoryImpl(db.customerDao(), firestore, auth)
    /**
     * Each repository comes after the ones it takes; for example, sales comes after customers and
     * inventory.
     */
    val sales = SalesRepositoryImpl(db.saleDao(), customers, inventory, firestore, auth)
    val invoices = InvoiceRepositoryImpl(db.invoiceDao(), firestore, auth, sales)
    val expenses = ExpenseRepositoryImpl(db.expenseDao(), cloudSync, auth)
    val collections = CollectionRepositoryImpl(db.collectionDao(), firestore, auth, inventory)
    val responses = CollectionResponseRepositoryImpl(FirestoreCollectionResponseRepository(firestore), db.collectionResponseDao())
    val limits: UsageLimitsService = UsageLimitsService(inventory, customers, collections)
    val analytics = AnalyticsHelper()
    val crashlytics = CrashlyticsHelper()
    val performance = PerformanceHelper()

    init {
        // FileProvider keeps the roots of the first test in a static cache; each test has its own app folders
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // View models run on an unconfined main dispatcher, so their work follows the repositories' threads; a screen test
        // may keep the main looper, as on a phone, so that the state its composition reads is set on the main thread
        if (unconfinedMain) Dispatchers.setMain(Dispatchers.Unconfined) else Dispatchers.resetMain()
        // runBlocking waits for the account, and getOrThrow makes a failed registration fail the
        // constructor.
        runBlocking { auth.register("${UUID.randomUUID()}@tienda.cl", "clave123", "Ana", null, "Tienda Ana").getOrThrow() }
    }

    /**
     * This is created after init, which never uses it.
     */
    private val store = ViewModelStore()

    /** Keeps the view model until close(), which clears it (ending its viewModelScope) before the database closes. */
    @Suppress("RestrictedApi")
    fun <T : ViewModel> vm(viewModel: T): T = viewModel.also { store.put(it.toString(), it) }

    fun close() { store.clear(); db.close() }

    /** The owner the screens ask their other view models from, holding them under the keys viewModel() and hiltViewModel() use. */
    @Suppress("RestrictedApi")
    fun owner(vms: List<ViewModel>) = object : ViewModelStoreOwner {
        // There is one entry per class: two view models of the same class share a key, and the
        // later put replaces the earlier one.
        override val viewModelStore = ViewModelStore().apply { vms.forEach { put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + it.javaClass.canonicalName, it) } }
    }
}

/** Waits (real time) for the first value that passes [check]. */
fun <T> Flow<T>.await(check: (T) -> Boolean): T = runBlocking { withTimeout(30_000) { first(check) } }
