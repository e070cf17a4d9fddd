/*
 * Renders a "Cambiar Estado" panel with a bold title, a divider and a row of four status buttons
 * for APPROVED, IN_PRODUCTION, READY_FOR_DELIVERY and DELIVERED, in that order. Each button
 * compares collection.status with its own constant: a match draws a primary-colored button whose
 * click does nothing, and any other status draws an outlined button that passes its status to
 * updateOrderStatusInChain on the CollectionViewModel. The collection is read here only for its
 * status and is never passed to the view model.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elveno.app.domain.model.CollectionResponse
import com.elveno.app.domain.model.OrderStatus

/**
 * The collection supplies the status that decides which button is highlighted, and actions
 * receives the chosen target status.
 */
internal class OrderStatusActions(
    private val collection: CollectionResponse,
    private val actions: CollectionViewModel,
) : @Composable (ColumnScope) -> Unit {
    /**
     * The ColumnScope receiver is not used, because the panel lays out its own Column with 16dp
     * padding and 12dp vertical spacing.
     */
    @Composable
    override fun invoke(UnifiedCard: ColumnScope) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                "Cambiar Estado",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            HorizontalDivider()

            // The current status is shown as a filled button, the others as outlined buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each branch tests a different constant, so at most one of the four buttons is
                // filled, and a status outside these four leaves all four outlined.
                if (collection.status != OrderStatus.APPROVED) {
                    // Choosing APPROVED from any other status calls the view model directly, with
                    // no confirmation step in this code.
                    OutlinedButton(
                        onClick = {
                            actions.updateOrderStatusInChain(OrderStatus.APPROVED)
                        },
                        modifier = Modifier.weight(1f),
                        content = { Text(OrderStatus.APPROVED.displayName) },
                    )
                } else {
                    // The empty onClick keeps the button enabled and tappable, but a tap on the
                    // current status sends no update.
                    Button(
                        onClick = { },
                        modifier = Modifier.weight(1f),
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                            ),
                        content = { Text(OrderStatus.APPROVED.displayName) },
                    )
                }

                // Each of the four buttons has weight(1f), so they split the row evenly, each
                // taking a quarter of the width left after the three 8dp gaps.
                if (collection.status != OrderStatus.IN_PRODUCTION) {
                    OutlinedButton(
                        onClick = {
                            actions.updateOrderStatusInChain(OrderStatus.IN_PRODUCTION)
                        },
                        modifier = Modifier.weight(1f),
                        content = { Text(OrderStatus.IN_PRODUCTION.displayName) },
                    )
                } else {
                    Button(
                        onClick = { },
                        modifier = Modifier.weight(1f),
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                            ),
                        content = { Text(OrderStatus.IN_PRODUCTION.displayName) },
                    )
                }

                // READY_FOR_DELIVERY follows the same pattern, and only its target constant and
                // label differ.
                if (collection.status != OrderStatus.READY_FOR_DELIVERY) {
                    OutlinedButton(
                        onClick = {
                            actions.updateOrderStatusInChain(
                                OrderStatus.READY_FOR_DELIVERY,
                            )
                        },
                        modifier = Modifier.weight(1f),
                        content = { Text(OrderStatus.READY_FOR_DELIVERY.displayName) },
                    )
                } else {
                    Button(
                        onClick = { },
                        modifier = Modifier.weight(1f),
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                            ),
                        content = { Text(OrderStatus.READY_FOR_DELIVERY.displayName) },
                    )
                }

                // DELIVERED is the last button, and choosing it goes through the same
                // updateOrderStatusInChain call as the others.
                if (collection.status != OrderStatus.DELIVERED) {
                    OutlinedButton(
                        onClick = {
                            actions.updateOrderStatusInChain(OrderStatus.DELIVERED)
                        },
                        modifier = Modifier.weight(1f),
                        content = { Text(OrderStatus.DELIVERED.displayName) },
                    )
                } else {
                    Button(
                        onClick = { },
                        modifier = Modifier.weight(1f),
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                            ),
                        content = { Text(OrderStatus.DELIVERED.displayName) },
                    )
                }
            }
        }
    }
}
