/*
 * Renders two settings screens alone in a Compose test rule, each with a view model built from a
 * BizGraph. The first test edits the business name and shows that saving without a business type
 * and phone leaves the profile unchanged. It then fills those fields and checks the signed-in
 * user's saved type, phone and Instagram handle. The second test seeds two customers and waits
 * until all three usage counters show against their limits.
 */
package app.ui.settings

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.BizGraph
import app.ui.await
import com.elveno.app.domain.model.BusinessType
import com.elveno.app.domain.model.Customer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The company form saves to the signed-in profile; the usage screen counts against the plan's limits. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h2000dp")
class CompanyAndLimitsScreensTest {
    @get:Rule val rule = createComposeRule()
    private val g = BizGraph()

    @After fun close() = g.close()

    /**
     * Waits up to 30 seconds for any node whose text is exactly this.
     */
    private fun waitFor(text: String) = rule.waitUntil(30_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test fun editsCompanyAndSavesIt() {
        var saved = false
        // saved turns true only when the screen calls onSave, which the test waits for after the
        // valid submit.
        rule.setContent { EditCompanyScreen(onBack = {}, onSave = { saved = true }, viewModel = g.vm(BusinessProfileViewModel(g.auth, g.imageService, g.context))) }
        waitFor("Tienda Ana")
        // Matches the editable field that holds the current name, not any other text showing it.
        rule.onNode(hasSetTextAction() and hasText("Tienda Ana")).performTextReplacement("Tienda Ana Sur")
        // Type and phone are required: without them nothing is saved
        rule.onNodeWithText("Save").performScrollTo().performClick()
        // Still the old name: the refused save changed nothing in the profile.
        assertEquals("Tienda Ana", g.auth.currentUser.value?.businessName)
        rule.onNodeWithText("Tipo de negocio").performClick()
        rule.onNodeWithText("Retail").performClick()
        rule.onNodeWithText("Teléfono del negocio").performTextInput("+56911112222")
        rule.onNodeWithText("Instagram (opcional)").performScrollTo().performTextInput("@tiendaana")
        rule.onNodeWithText("Save").performScrollTo().performClick()
        rule.waitUntil(30_000) { saved }
        // Waits for the auth flow to carry the new name instead of reading it once, since saving
        // may finish after onSave.
        val user = g.auth.currentUser.await { it?.businessName == "Tienda Ana Sur" }!!
        assertEquals(listOf(BusinessType.RETAIL, "+56911112222", "@tiendaana"), listOf(user.businessType, user.businessPhone, user.businessSocialMedia?.instagram))
    }

    @Test fun showsUsageAgainstPlanLimits() {
        runBlocking { repeat(2) { g.customers.addCustomer(Customer(id = "c$it", name = "Cliente $it")) } }
        // Only customers are seeded, two of them, which gives the "2 / 50" counter. The other
        // counters stay at 0.
        rule.setContent { UsageLimitsScreen(onNavigateBack = {}, viewModel = g.vm(UsageLimitsViewModel(g.limits))) }
        // each count comes from its own repository flow
        listOf("2 / 50", "0 / 100", "0 / 10").forEach(::waitFor)
    }
}
