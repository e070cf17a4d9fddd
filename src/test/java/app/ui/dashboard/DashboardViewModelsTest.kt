/*
 * Tests two dashboard view models over a RepositoryGraph on Room. The Main dispatcher is replaced
 * by an unconfined test dispatcher so viewModelScope work runs. The tip test uses idle() to wait
 * for each view model's launched loads, so that tip state can be read synchronously before and
 * after a dismissal. The metrics test records a sale for a freshly registered user and waits for
 * the dashboard flows to reflect it.
 */
package app.ui.dashboard

import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elveno.app.data.repository.CollectionRepositoryImpl
import com.elveno.app.data.repository.DashboardRepositoryImpl
import com.elveno.app.data.repository.ExpenseRepositoryImpl
import com.elveno.app.data.repository.InspirationRepositoryImpl
import com.elveno.app.data.repository.InvoiceRepositoryImpl
import com.elveno.app.data.repository.RepositoryGraph
import com.elveno.app.data.service.LoginTrackingService
import com.elveno.app.domain.model.PaymentMethod
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.model.SaleItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Dashboard metrics after a sale, and the daily tip over the Room tips: shown for the time of day, dismissed as used. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(AndroidJUnit4::class)
class DashboardViewModelsTest {
    private val graph = RepositoryGraph(ApplicationProvider.getApplicationContext())
    private val db = graph.db

    /**
     * Runs for each test instance. Without a Main dispatcher, viewModelScope cannot start its
     * coroutines.
     */
    init { Dispatchers.setMain(UnconfinedTestDispatcher()) }

    @After fun close() { db.close(); Dispatchers.resetMain() }

    /**
     * Joins every child the view model's scope has at this moment, so loads already launched
     * finish first. Work launched later is not awaited. apply returns the view model for chaining.
     */
    private suspend fun InspirationTipViewModel.idle() = apply { viewModelScope.coroutineContext.job.children.toList().joinAll() }

    @Test fun dismissedTipIsNotShownAgain() = runBlocking {
        val repository = InspirationRepositoryImpl(db.inspirationTipDao())
        val first = InspirationTipViewModel(repository).idle()
        val tip = first.currentTip.value!!
        // The picked tip belongs to the view model's current time of day.
        assertEquals(first.timeOfDay.value, tip.timeOfDay)
        assertEquals(true, first.isTipVisible.value)

        first.dismissInspirationTip()
        // The dismissal runs in viewModelScope, so it is joined before visibility is checked.
        first.idle()
        assertEquals(false, first.isTipVisible.value)
        // one of the two tips of this time of day is left unused, and it is the one shown next
        assertEquals(1, db.inspirationTipDao().deleteTip(tip.timeOfDay.name))
        // A second view model over the same repository shows a different tip, so the dismissal
        // outlives the first view model.
        assertNotEquals(tip.content, InspirationTipViewModel(repository).idle().currentTip.value!!.content)
    }

    @Test fun metricsCountARecordedSale() = runBlocking {
        // The unique e-mail keeps registration from colliding with earlier runs.
        graph.authRepository.register("kim${System.nanoTime()}@correo.cl", "secreto1", "Kim", null, null).getOrThrow()
        // The nanoTime suffix also keeps the SKU unique.
        val id = graph.inventory.addProduct(Product(name = "Taza", sku = "TZ-${System.nanoTime()}", purchasePrice = 1000.0, salePrice = 2500.0, stockQuantity = 10))
        graph.sales.createSale(Sale(id = "s1", customerId = null, items = listOf(SaleItem(id, "Taza", 3, 2500.0)), total = 7500.0, paymentMethod = PaymentMethod.CASH))
        val dashboard = DashboardRepositoryImpl(graph.sales, graph.inventory, graph.customers,
            ExpenseRepositoryImpl(db.expenseDao(), graph.cloudSync, graph.authRepository),
            CollectionRepositoryImpl(db.collectionDao(), graph.firestore, graph.authRepository, graph.inventory),
            InvoiceRepositoryImpl(db.invoiceDao(), graph.firestore, graph.authRepository, graph.sales))
        val viewModel = DashboardViewModel(dashboard, graph.authRepository, LoginTrackingService(ApplicationProvider.getApplicationContext()))
        // The flow may emit an empty total first, so the test waits for a positive one within 20
        // s.
        val metrics = withTimeout(20_000) { viewModel.businessMetrics.first { it.totalSales > 0 } }
        assertEquals(7500.0, metrics.totalSales, 0.0)
        // The current user may also start as null and is awaited the same way.
        assertEquals("Kim", withTimeout(20_000) { viewModel.currentUser.first { it != null } }?.name)
    }
}
