/*
 * Supplies the body of each lazy list item, rendering the element at the given index as a product,
 * customer, contact or invoice card depending on action. The untyped onItemClick and extra fields
 * are cast inside each branch to what that branch needs: a click callback, the customer being
 * edited, a UI state or a view model. invoke wraps ItemContent in a composable lambda and calls it
 * with the composer and flags the lazy list passes in. The secondary constructor fixes action to 1
 * for customer lists.
 */
package app.ui.callbacks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.CustomerCardContent
import app.ui.customers.ContactImportUiState
import app.ui.customers.ContactImportViewModel
import app.ui.customers.ContactItem
import app.ui.customers.CustomerViewModel
import app.ui.invoices.InvoiceCard
import app.ui.invoices.InvoiceListViewModel
import com.elveno.app.data.service.ContactInfo
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.Product
import kotlin.jvm.functions.Function4

/**
 * Lazy list item content for products, customers, contacts or invoices, chosen by [action].
 */
internal class LazyListItemContent(
    private val action: Int,
    private val onItemClick: Any?,
    private val extra: Any?,
    private val items: List<Any?>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /** Constructor for customer items */
    constructor(
        items: List<Any?>,
        editingCustomer: Customer?,
        onItemClick: (Customer) -> Unit,
    ) : this(1, onItemClick, editingCustomer, items)

    /**
     * Scope, composer and changed flags are forwarded unchanged, and the index reaches ItemContent
     * as the lambda's Int argument.
     */
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // A composable lambda compiles to a function that takes the composer, so it can run with the given one.
        val content: @Composable LazyItemScope.(Int) -> Unit = { itemIndex -> ItemContent(itemIndex) }
        @Suppress("UNCHECKED_CAST")
        (content as Function4<LazyItemScope, Int, Composer, Int, Unit>).invoke(scope, index, composer, changed)
    }

    @Composable
    private fun ItemContent(index: Int) {
        // Any action other than 0, 1 or 2 falls through to the invoice branch, so 3 and above all
        // render invoices.
        when (action) {
            0 -> { // Product items
                // In this mode every element of items must be a Product; any other type fails the
                // cast at runtime with ClassCastException.
                val product = items[index] as Product
                // The two callbacks come from onItemClick and extra, each already bound to this
                // product, so the item can fire them without passing arguments.
                ProductListItem(
                    product,
                    ProductCallback(onItemClick as (Product) -> Unit, product, 0),
                    ProductCallback(extra as (Product) -> Unit, product, 1),
                )
            }

            1 -> { // Customer items
                val customer = items[index] as Customer
                // When extra is null the safe call yields null, so no customer with a non-null id
                // is marked as being edited.
                val isEditing = customer.id == (extra as Customer?)?.id
                val onClick = onItemClick as (Customer) -> Unit
                // Editing changes both the container colour and the elevation, 4 dp against 1 dp,
                // so the customer being edited stands out in the list.
                Card(
                    modifier = Modifier.fillMaxWidth().clickable { onClick(customer) },
                    colors =
                        CardDefaults.cardColors(
                            containerColor =
                                if (isEditing) {
                                    // Primary container colour at 30 percent opacity.
                                    MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f)
                                } else {
                                    MaterialTheme.colorScheme.surface
                                },
                        ),
                    elevation = CardDefaults.cardElevation(defaultElevation = if (isEditing) 4.dp else 1.dp),
                ) {
                    CustomerCardContent(isEditing, customer)
                }
            }

            2 -> { // Contact items
                val contact = items[index] as ContactInfo
                // Here onItemClick carries the contact screen's UI state, not a click handler;
                // reading its value during composition makes the item recompose when the selection
                // changes.
                val state = onItemClick as State<ContactImportUiState>
                // Selection follows ContactInfo equality through contains on the selected
                // contacts.
                val isSelected = state.value.selectedContacts.contains(contact)
                val viewModel = extra as ContactImportViewModel
                // Tapping the item toggles this contact's selection in the view model passed as
                // extra.
                ContactItem(contact, isSelected) {
                    viewModel.toggleContactSelection(contact)
                }
            }

            else -> { // Invoice items
                val invoice = items[index] as Invoice
                // The customer view model is obtained through Hilt inside each invoice item, and
                // its customers flow is collected to resolve the customer name.
                val customerViewModel = hiltViewModel<CustomerViewModel>()
                val customers by customerViewModel.customers.collectAsState()
                val customerName =
                    remember(invoice, customers) {
                        // Yields null when no customer has the invoice's customerId; the card then
                        // receives an empty string.
                        customers.find { it.id == invoice.customerId }?.name
                    }

                val onClick = onItemClick as (Invoice) -> Unit
                // In this mode extra is the invoice list view model, and deletion from the card is
                // routed to its deleteInvoice.
                val invoiceViewModel = extra as InvoiceListViewModel
                InvoiceCard(
                    invoice,
                    customerName ?: "",
                    onClick,
                    { deleted: Invoice -> invoiceViewModel.deleteInvoice(deleted) },
                )
            }
        }
    }
}
