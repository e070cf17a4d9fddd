/*
 * Keeps one subchannel per address group and combines their states into a single channel state.
 * rebalance reads each subchannel's state from its holder, then reports the combined state and the
 * list of ready subchannels to the Controller.
 */
package app.balancer

import app.rpc.AddressGroup
import app.rpc.ChannelState
import app.rpc.StateInfo
import app.rpc.SubchannelHandle

// The subchannel balancer ComponentBuilderImpl's listener (a part the shrunk file merged in) updates, written from
// its calls: one subchannel per address group.
class SubchannelBalancer(@JvmField val controller: Controller) {
    interface Controller {
        fun refresh()

        fun update(state: ChannelState, ready: List<SubchannelHandle>)
    }

    @JvmField
    val subchannels = HashMap<AddressGroup, SubchannelHandle>()

    // The ready subchannels are offered; with none, the channel is connecting while any subchannel is, else failing.
    fun rebalance() {
        // Every holder value must be a StateInfo, or this cast throws.
        val states = subchannels.values.associateWith { (stateHolder(it).value as StateInfo).state }
        val ready = states.filterValues { it == ChannelState.READY }.keys.toList()
        val state = when {
            ready.isNotEmpty() -> ChannelState.READY
            // IDLE counts as connecting. For example, READY and IDLE give READY with one ready
            // subchannel; IDLE and TRANSIENT_FAILURE give CONNECTING; an empty map gives
            // TRANSIENT_FAILURE with an empty list.
            states.values.any { it == ChannelState.CONNECTING || it == ChannelState.IDLE } -> ChannelState.CONNECTING
            else -> ChannelState.TRANSIENT_FAILURE
        }
        controller.update(state, ready)
    }

    companion object {
        @JvmStatic
        fun stateHolder(subchannel: SubchannelHandle) = subchannel.holder
    }
}

class StateHolder(@JvmField var value: Any?)

// A forwarding listener's state (kind 9): the last state seen, and whether forwarding is paused.
class ForwardingState {
    @JvmField
    var lastState: StateInfo? = null
    @JvmField
    var paused = false
}
