package app.ui.collections

import com.elveno.app.domain.model.ChatMessage
import com.elveno.app.domain.model.SenderType
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Corrutina que envía al cliente el mensaje que el negocio escribió en el chat de la colección. */
class SendAutoReply(
    private val viewModel: CollectionsViewModel,
    private val collectionId: String,
    private val text: String,
    private val customerId: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.chatRepository.sendMessage(
        ChatMessage(UUID.randomUUID().toString(), collectionId, senderName = "Negocio", senderType = SenderType.BUSINESS, message = text),
        customerId ?: ""
    )
}
