/*
 * Adds customers through CustomerViewModel up to the plan limit and checks the usage statistics
 * just below it. It also checks that one more add is refused with the plan's message and that the
 * refused customer is never stored.
 */
package com.elveno.app.data.service

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.analytics.AnalyticsHelper
import app.analytics.CrashlyticsHelper
import app.ui.customers.CustomerViewModel
import app.ui.customers.addCustomer
import com.elveno.app.data.repository.RepositoryGraph
import com.elveno.app.domain.model.Customer
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The customer plan limit as the customer screen's add goes through it. */
@RunWith(AndroidJUnit4::class)
class UsageLimitsServiceTest {
    @Test fun customerAddBeyondThePlanIsRefusedAndNotStored() = runBlocking {
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        val graph = RepositoryGraph(ApplicationProvider.getApplicationContext())
        val viewModel = CustomerViewModel(graph.customers, CommunicationService(), AnalyticsHelper(), CrashlyticsHelper(), graph.usageLimits)
        // MAX_CUSTOMERS is 50, as the statistics below show, so this adds 49.
        repeat(UsageLimitsService.MAX_CUSTOMERS - 1) { viewModel.addCustomer(Customer(name = "Cliente $it")) }
        val almost = graph.usageLimits.getUsageStatistics().customers
        // 49 of 50 is 98 percent, which already counts as CRITICAL.
        assertEquals(listOf(49, 50, 98, LimitStatus.CRITICAL), listOf(almost.current, almost.limit, almost.percentage, almost.status))

        viewModel.addCustomer(Customer(name = "Cliente 50"))
        // The refusal reaches the caller as an exception, caught here for its message.
        val refused = runCatching { viewModel.addCustomer(Customer(name = "Cliente 51")) }.exceptionOrNull()
        assertEquals("Has alcanzado el límite de 50 clientes de tu plan.", refused?.message)
        val names = graph.customers.getAllCustomers().first().map { it.name }
        // The count stays at exactly the limit after the refused add.
        assertEquals(50, names.size)
        assertTrue("Cliente 51" !in names)
        graph.db.close()
    }
}
