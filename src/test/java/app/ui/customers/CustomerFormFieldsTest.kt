/*
 * Composes CustomerFormFields next to a UnifiedCard inside the app theme, keeping the field states
 * outside the composition so the test can read them afterwards. The name starts empty with its
 * error set. Typing a name must store it and clear the error, both in state and on screen, and
 * clicking the card must run its onClick once.
 */
package app.ui.customers

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.theme.AppThemeScaffold
import app.ui.components.UnifiedCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The customer form's fields and a unified card, inside the app theme, take input and clicks. */
@RunWith(AndroidJUnit4::class)
class CustomerFormFieldsTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun typingTheNameClearsItsErrorAndTheCardTakesClicks() {
        // These states are created by the test and passed in, so the values the form writes can be
        // asserted directly.
        val name = mutableStateOf("")
        val nameError: MutableState<String?> = mutableStateOf("El nombre es obligatorio")
        var clicks = 0
        rule.setContent {
            AppThemeScaffold.Content {
                Column {
                    UnifiedCard(onClick = { clicks++ }) { Text("Clientes") }
                    CustomerFormFields(name, nameError, mutableStateOf(""))
                }
            }
        }
        rule.onNodeWithText("El nombre es obligatorio").assertIsDisplayed()
        // The field is found through its label text.
        rule.onNodeWithText("Nombre *").performTextInput("Ana")
        rule.onNodeWithText("Clientes").performClick()
        // runOnIdle waits for pending recomposition before the state values are read.
        rule.runOnIdle {
            assertEquals("Ana", name.value)
            assertNull(nameError.value)
            assertEquals(1, clicks)
        }
        // The cleared state must also remove the error text from the composition.
        rule.onNodeWithText("El nombre es obligatorio").assertDoesNotExist()
    }
}
