/*
 * Renders SettingsScreen alone, with a SettingsActions built by hand from a RepositoryGraph and
 * the export, backup and sign-in services over the graph's database. The single test registers a
 * user with two products, waits for the user card, exports products and checks the CSV against the
 * repository, then logs out. Export and logout finish on other threads and post back to the main
 * looper, so their outcomes are polled instead of awaited.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onAllNodesWithText
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elveno.app.data.repository.BackupRepositoryImpl
import com.elveno.app.data.parsing.SocialMediaParser
import com.elveno.app.data.preferences.ThemeManager
import com.elveno.app.data.repository.CustomCategoryRepositoryImpl
import com.elveno.app.data.repository.ExpenseRepositoryImpl
import com.elveno.app.data.repository.InvoiceRepositoryImpl
import com.elveno.app.data.repository.RepositoryGraph
import com.elveno.app.data.service.AutoBackupManager
import com.elveno.app.data.service.BackupService
import com.elveno.app.data.service.ExportService
import com.elveno.app.data.service.GoogleSignInService
import com.elveno.app.data.service.ImageService
import com.elveno.app.data.service.LoginTrackingService
import com.elveno.app.domain.model.Product
import com.google.firebase.FirebaseApp
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

/** The settings hub on SettingsActions over the in-memory database: user cards, product export, logout. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1600dp")
class SettingsScreenTest {
    /**
     * createComposeRule hosts its own activity, so the setContent below is the whole UI under
     * test.
     */
    @get:Rule val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A new graph is built for each test instance; its database is closed in close() so the next
     * test does not reuse it.
     */
    private val graph = RepositoryGraph(context)

    @After fun close() = graph.db.close()

    // The export and logout resume on the main looper from other threads: let time pass and run it
    private fun awaitOnMain(done: () -> Boolean) = repeat(100) { if (!done()) { Thread.sleep(50); ShadowLooper.idleMainLooper() } }

    @Test fun showsUserExportsProductRowsAndLogsOut() {
        // Firebase has to be initialized before FirebaseStorage.getInstance is called below.
        FirebaseApp.initializeApp(context)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val categories = CustomCategoryRepositoryImpl(graph.db.customCategoryDao())
        val images = ImageService(FirebaseStorage.getInstance())
        runBlocking {
            graph.authRepository.register("lia${System.nanoTime()}@correo.cl", "secreto1", "Lía Rojas", null, "Bazar Lía").getOrThrow()
            graph.inventory.addProduct(Product(id = "p1", name = "Vela aroma", sku = "V-1", purchasePrice = 900.0, salePrice = 2490.0, stockQuantity = 7))
            graph.inventory.addProduct(Product(id = "p2", name = "Jabón", sku = "J-2", purchasePrice = 500.0, salePrice = 1290.0, stockQuantity = 15))
        }
        val export = ExportService(context, graph.inventory, graph.customers, graph.sales, ExpenseRepositoryImpl(graph.db.expenseDao(), graph.cloudSync, graph.authRepository),
            null, InvoiceRepositoryImpl(graph.db.invoiceDao(), graph.firestore, graph.authRepository, graph.sales), graph.authRepository, categories)
        val viewModel = SettingsActions(graph.authRepository,
            BackupService(context, categories, graph.authRepository, ThemeManager(context), SocialMediaParser(), LoginTrackingService(context), graph.cloudSync, images),
            export, GoogleSignInService(context), AutoBackupManager(context), context, graph.db.let { db ->
                BackupRepositoryImpl(db.productDao(), db.saleDao(), db.customerDao(), db.expenseDao(), db.stockMovementDao(), db.invoiceDao(), db.customCategoryDao(), graph.cloudSync) })
        var loggedOut = false
        // onLoggedOut only flips a local flag, which lets the test tell that the screen's logout
        // callback ran.
        rule.setContent { SettingsScreen(onBack = {}, onLoggedOut = { loggedOut = true }, viewModel = viewModel) }

        // The user's name shows only once the view model has loaded the user, hence waitUntil
        // instead of a direct assertion.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Lía Rojas").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Bazar Lía").assertExists()
        rule.onNodeWithText("Exportar productos").performClick()
        // awaitOnMain returns silently after 100 rounds of 50 ms, so the assertEquals below is
        // what fails if no message arrived.
        awaitOnMain { viewModel.exportMessage.value != null }
        assertEquals("Archivo de productos exportado", viewModel.exportMessage.value)
        // The file is looked up in the app's external files dir by the last segment of the
        // exported Uri, so the export has to write there under that same name.
        val rows = File(context.getExternalFilesDir(null), viewModel.exportedFile.value!!.lastPathSegment!!).readLines()
        val header = rows[0].split(",")
        // Each data row is zipped with the header into a column-to-value map and keyed by Nombre;
        // for example, "Vela aroma" maps to SKU V-1, Precio de venta 2490.0 and Stock 7.
        val byName = rows.drop(1).map { header.zip(it.split(",")).toMap() }.associateBy { it["Nombre"] }
        // Prices are compared as Double.toString, so the file must hold 2490.0 and not 2490.
        runBlocking { graph.inventory.getAllProducts().first() }.forEach { p ->
            assertEquals(listOf(p.sku, p.salePrice.toString(), p.stockQuantity.toString()), byName[p.name]!!.let { listOf(it["SKU"], it["Precio de venta"], it["Stock"]) })
        }
        // associateBy keeps one row per name, so two products added means exactly two keys; a
        // missing product lowers the count.
        assertEquals(2, byName.size)

        rule.onNodeWithText("Cerrar sesión").performClick()
        awaitOnMain { loggedOut }
        // A null currentUser on the graph's auth shows that the sign-out reached the auth
        // instance, not only the callback.
        assertEquals(null, graph.auth.currentUser)
    }
}
