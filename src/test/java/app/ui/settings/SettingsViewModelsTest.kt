/*
 * Exercises the settings view models directly, without UI, on the repositories a RepositoryGraph
 * wires together. Profile and company edits are saved and read back through the auth repository,
 * and plan usage counts products against the limit. A backup is uploaded and then restored, and
 * SettingsActions loads the user, exports products and logs out. Main is swapped for an unconfined
 * test dispatcher so that viewModelScope work starts at once on the calling thread; it is reset in
 * close() together with the databases. Results are awaited on the view models' flows with a 20 s
 * timeout, since repository calls finish on other threads.
 */
package app.ui.settings

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.sync.HybridInventoryRepository
import app.sync.ProductRepository
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.parsing.SocialMediaParser
import com.elveno.app.data.preferences.ThemeManager
import com.elveno.app.data.repository.BackupRepositoryImpl
import com.elveno.app.data.repository.CustomCategoryRepositoryImpl
import com.elveno.app.data.repository.ExpenseRepositoryImpl
import com.elveno.app.data.repository.InvoiceRepositoryImpl
import com.elveno.app.data.service.AutoBackupManager
import com.elveno.app.data.service.ExportService
import com.elveno.app.data.service.GoogleSignInService
import com.elveno.app.data.repository.RepositoryGraph
import com.elveno.app.data.service.BackupService
import com.elveno.app.data.service.DataSyncManager
import com.elveno.app.data.service.ImageService
import com.elveno.app.data.service.LimitStatus
import com.elveno.app.data.service.LoginTrackingService
import com.elveno.app.data.sync.SyncQueue
import com.elveno.app.domain.model.Product
import com.google.firebase.FirebaseApp
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Profile, company, plan usage and backup screens' view models on the repositories as the graph builds them. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(AndroidJUnit4::class)
class SettingsViewModelsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = RepositoryGraph(context)
    private val images = ImageService(FirebaseStorage.getInstance())

    init {
        FirebaseApp.initializeApp(context)
        // UnconfinedTestDispatcher runs launched coroutines eagerly up to their first suspension,
        // so a call such as performBackup has already started when the next line runs.
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @After fun close() {
        graph.db.close()
        // the backup service opens the app's database file; the next test starts without it
        ElveNoDatabase.instance?.close()
        ElveNoDatabase.instance = null
        // Undoes setMain so later test classes get the normal Main dispatcher.
        Dispatchers.resetMain()
    }

    /**
     * Suspends until the flow emits a value that matches predicate and returns that value; after
     * 20 s withTimeout throws, which fails the test.
     */
    private suspend fun <T> Flow<T>.awaitFor(predicate: (T) -> Boolean) = withTimeout(20_000) { first(predicate) }

    /**
     * The lowercased name plus nanoTime gives a new address on every call, such as dora followed
     * by digits at correo.cl. getOrThrow turns a failed registration into a test error.
     */
    private suspend fun register(name: String, business: String? = null) = graph.authRepository
        .register("${name.lowercase()}${System.nanoTime()}@correo.cl", "secreto1", name, null, business).getOrThrow()

    @Test fun profileNamePhoneAndPhotoAreSaved() = runBlocking {
        register("Dora")
        val viewModel = EditProfileViewModel(graph.authRepository, images, context)
        // Editing starts only after the loaded state carries the registered name.
        viewModel.uiState.awaitFor { it.name == "Dora" }
        ProfileFieldUpdater(viewModel, 5)("Dora Díaz")
        ProfileFieldUpdater(viewModel, 6)("+56 9 8765 4321")
        // Three bytes are enough here: the test only checks that an https URL is stored after
        // saving, not the image contents.
        val photo = File(context.cacheDir, "foto.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        viewModel.onGalleryImageSelected(context, Uri.fromFile(photo))
        // The save coroutine runs on the view model's own scope. Its outcome is awaited as either
        // isSaved or an error message, and a null message means success.
        viewModel.viewModelScope.launch(block = settings.SaveProfileCoroutine(viewModel, context))
        assertEquals(null, viewModel.uiState.awaitFor { it.isSaved || it.errorMessage != null }.errorMessage)

        // Reading back through fetchUser checks the stored user record, not only the view model's
        // state.
        val saved = graph.authRepository.fetchUser(graph.auth.currentUser!!)
        assertEquals("Dora Díaz", saved.name)
        assertEquals("+56 9 8765 4321", saved.phone)
        assertTrue(saved.profilePhotoUrl!!.startsWith("https://"))
    }

    @Test fun companyDataIsLoadedAndSaved() = runBlocking {
        register("Eva", "Tienda Eva")
        val viewModel = BusinessProfileViewModel(graph.authRepository, images, context)
        viewModel.uiStateFlow.awaitFor { it.businessName == "Tienda Eva" }
        ProfileFieldUpdater(viewModel, 0)("Tienda Eva SpA")
        // updateSocialMedia replaces the whole object, so the current value is copied with only
        // instagram changed.
        viewModel.updateSocialMedia(viewModel.uiState.value.businessSocialMedia.copy(instagram = "@tiendaeva"))
        viewModel.viewModelScope.launch(block = SaveCompanyCoroutine(viewModel, context, null))
        assertTrue(viewModel.uiStateFlow.awaitFor { it.isSaved || it.errorMessage != null }.isSaved)

        val saved = graph.authRepository.fetchUser(graph.auth.currentUser!!)
        assertEquals("Tienda Eva SpA", saved.businessName)
        assertEquals("@tiendaeva", saved.businessSocialMedia?.instagram)
    }

    @Test fun usageShowsProductsAgainstThePlanLimit() = runBlocking {
        register("Fer")
        // nanoTime in the SKU keeps the three products from sharing a SKU.
        repeat(3) { graph.inventory.addProduct(Product(name = "Taza $it", sku = "TZ-$it-${System.nanoTime()}", purchasePrice = 1000.0, salePrice = 2500.0, stockQuantity = 5)) }
        val viewModel = UsageLimitsViewModel(graph.usageLimits)
        viewModel.startMonitoring()
        // limitsState is polled every 10 ms until monitoring reports 3 products. With a limit of
        // 100, the status is expected to stay NORMAL.
        withTimeout(20_000) { while (viewModel.limitsState.value.products.current != 3) delay(10) }
        assertEquals(100, viewModel.limitsState.value.products.limit)
        assertEquals(LimitStatus.NORMAL, viewModel.limitsState.value.products.status)
    }

    @Test fun backupThenRestoreFromTheCloud() = runBlocking {
        register("Gabi")
        val categories = CustomCategoryRepositoryImpl(graph.db.customCategoryDao())
        val db = graph.db
        val viewModel = BackupViewModel(
            BackupRepositoryImpl(db.productDao(), db.saleDao(), db.customerDao(), db.expenseDao(), db.stockMovementDao(), db.invoiceDao(), db.customCategoryDao(), graph.cloudSync),
            HybridInventoryRepository(graph.inventory, ProductRepository(graph.firestore), SyncQueue()), images,
            BackupService(context, categories, graph.authRepository, ThemeManager(context), SocialMediaParser(), LoginTrackingService(context), graph.cloudSync, images),
            DataSyncManager(graph.cloudSync, graph.authRepository), graph.authRepository, context
        )
        viewModel.performBackup()
        // the date shown just after a backup is replaced by the cloud's at once; the message stays (its delay runs on the test clock)
        assertEquals("🎉 ¡Datos respaldados exitosamente!", viewModel.message.awaitFor { it.startsWith("🎉") || it.startsWith("❌") })
        // Restore starts only after the backup message has arrived. The awaited prefixes separate
        // success, 🎉 for the backup and ✅ for the restore, from the ❌ of either failure.
        viewModel.restoreBackup()
        assertEquals("✅ Datos restaurados correctamente", viewModel.message.awaitFor { it.startsWith("✅") || it.startsWith("❌") })
    }

    @Test fun settingsLoadUserExportProductsAndLogOut() = runBlocking {
        register("Juan")
        graph.inventory.addProduct(Product(name = "Polera azul", sku = "PA-${System.nanoTime()}", purchasePrice = 4000.0, salePrice = 9990.0, stockQuantity = 4))
        val categories = CustomCategoryRepositoryImpl(graph.db.customCategoryDao())
        val export = ExportService(context, graph.inventory, graph.customers, graph.sales, ExpenseRepositoryImpl(graph.db.expenseDao(), graph.cloudSync, graph.authRepository),
            null, InvoiceRepositoryImpl(graph.db.invoiceDao(), graph.firestore, graph.authRepository, graph.sales), graph.authRepository, categories)
        val viewModel = SettingsActions(graph.authRepository,
            BackupService(context, categories, graph.authRepository, ThemeManager(context), SocialMediaParser(), LoginTrackingService(context), graph.cloudSync, images),
            export, GoogleSignInService(context), AutoBackupManager(context), context, graph.db.let { db ->
                BackupRepositoryImpl(db.productDao(), db.saleDao(), db.customerDao(), db.expenseDao(), db.stockMovementDao(), db.invoiceDao(), db.customCategoryDao(), graph.cloudSync) })
        // userState stays null until the load finishes, hence the wait for a non-null value.
        LoadDataLauncher(viewModel).load()
        assertEquals("Juan", viewModel.userState.awaitFor { it != null }?.name)

        // FileProvider keeps each authority's roots from the first test's app folder in the JVM
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // exportProducts publishes the written file's Uri on exportedFile, and the content is read
        // back through the content resolver.
        viewModel.exportProducts()
        val file = viewModel.exportedFile.awaitFor { it != null }!!
        assertTrue(context.contentResolver.openInputStream(file)!!.reader().readText().contains("Polera azul"))

        var loggedOut = false
        viewModel.logout { loggedOut = true }
        // the Google client answers on the main looper, which this blocked test thread runs by hand
        withTimeout(20_000) { while (!loggedOut) { shadowOf(Looper.getMainLooper()).idle(); delay(10) } }
        // The repository's own currentUser state must also be null, not just the callback fired.
        assertEquals(null, graph.authRepository.currentUser.value)
    }
}
