/*
 * Defines the connectivity states a subchannel reports and the StateInfo wrapper and listener
 * interface that carry them. It also defines the handle that keeps a subchannel's latest state in
 * a StateHolder, starting from IDLE. Subclasses decide what connect does.
 */
package app.rpc

import app.balancer.StateHolder
import java.net.SocketAddress

// The subchannel state types ComponentBuilderImpl's listener (a part the shrunk file merged in) uses, written from its calls.

enum class ChannelState { IDLE, CONNECTING, READY, TRANSIENT_FAILURE }

class StateInfo(@JvmField val state: ChannelState)

fun interface StateListener {
    fun onStateChange(stateInfo: StateInfo)
}

// Only the default, empty set is named.
enum class AttributeSet { DEFAULT }

// The key of a subchannel: its addresses with their attributes.
data class AddressGroup(@JvmField val addresses: List<SocketAddress>, private val attributes: AttributeSet)

// A subchannel keeps its last state; a new one is idle.
abstract class SubchannelHandle(val addresses: AddressGroup) {
    internal val holder = StateHolder(StateInfo(ChannelState.IDLE))

    abstract fun connect()
}
