package app.ui.collections

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elveno.app.domain.model.ChatMessage
import com.elveno.app.domain.model.SenderType

/** Fila de la lista de CollectionListBuilder (índice 0): el elemento como texto. */
@Composable
fun ListItemContent(item: Any?) {
    ListItem(headlineContent = { Text(item.toString()) })
}

/** Fila de CollectionListBuilder para los demás índices de lista: el elemento en una fila. */
@Composable
fun RowItemContent(item: Any?) {
    Row(Modifier.fillMaxWidth().padding(8.dp)) { Text(item.toString()) }
}

/** Mensaje del chat de LazyItemContent (kind 0): la burbuja, propia si la envió el negocio. */
@Composable
fun ChatMessageContent(message: ChatMessage) {
    ChatBubbleContent(message.senderType == SenderType.BUSINESS, message)
}
