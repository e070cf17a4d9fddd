/*
 * Maps an index to an order status and applies it through updateStatus when the action is called
 * as a plain function.
 */
package app.ui.collections

import com.elveno.app.domain.model.OrderStatus

/**
 * Action that moves the order to the status selected by [statusIndex].
 */
class StatusChangeAction(private val viewModel: CollectionViewModel, private val statusIndex: Int) : () -> Unit {
    override operator fun invoke() {
        // Index 0 maps to APPROVED, 1 to IN_PRODUCTION and 2 to READY_FOR_DELIVERY; every other
        // value, including negatives, maps to DELIVERED.
        when (statusIndex) {
            0 -> viewModel.updateStatus(OrderStatus.APPROVED)
            1 -> viewModel.updateStatus(OrderStatus.IN_PRODUCTION)
            2 -> viewModel.updateStatus(OrderStatus.READY_FOR_DELIVERY)
            else -> viewModel.updateStatus(OrderStatus.DELIVERED)
        }
    }
}
