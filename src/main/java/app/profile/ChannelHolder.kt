package app.profile

import kotlinx.coroutines.channels.Channel

/** Guarda el canal de mensajes que se cierra con el error y cuyos restos se entregan uno a uno. */
class ChannelHolder(val channel: Channel<Any?>)
