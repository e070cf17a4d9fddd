/*
 * Fills a blank name from the selected customer and today's date, but only when auto-naming is on.
 */
package app.ui.sales

import androidx.compose.runtime.MutableState
import com.elveno.app.domain.model.Customer
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

private fun defaultNameTask(autoNameEnabled: MutableState<Boolean>, customer: MutableState<Customer?>, name: MutableState<String>) {
    if (autoNameEnabled.value && customer.value != null && name.value.isBlank()) {
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        // Day and month have no zero padding, so day 5 of month 3 gives 5/3.
        name.value = "Colección ${customer.value!!.name} - ${now.dayOfMonth}/${now.monthNumber}/${now.year}"
    }
}
