package app.ui.collections

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elveno.app.domain.model.ChatMessage
import com.elveno.app.domain.model.SenderType
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * Chat de una colección con su (primer) cliente asociado: mensajes en vivo y envío como negocio.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollectionDetailsScreen(
    collectionId: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CollectionsViewModel = hiltViewModel()
) {
    LaunchedEffect(collectionId) { LoadCollectionChatAction(viewModel, collectionId)() }
    val messages = viewModel.collections.collectAsState().value.filterIsInstance<ChatMessage>()
    val text = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text("Chat de la colección") },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Volver") } }
            )
        }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            LazyColumn(Modifier.weight(1f).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (messages.isEmpty()) item { Text("Sin mensajes", Modifier.padding(16.dp)) }
                items(messages, key = { it.id }) { m ->
                    val mine = m.senderType == SenderType.BUSINESS
                    Box(Modifier.fillMaxWidth().padding(horizontal = 12.dp), contentAlignment = if (mine) Alignment.CenterEnd else Alignment.CenterStart) {
                        Box(Modifier.background(if (mine) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(12.dp))) {
                            ChatBubbleContent(mine, m)
                        }
                    }
                }
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(text.value, { text.value = it }, Modifier.weight(1f), placeholder = { Text("Escribe un mensaje") })
                TextButton(
                    onClick = {
                        val customerId = viewModel.currentUserId
                        val body = text.value.trim()
                        if (customerId != null && body.isNotEmpty()) {
                            text.value = ""
                            scope.launch {
                                viewModel.chatRepository.sendMessage(
                                    ChatMessage(UUID.randomUUID().toString(), collectionId, senderName = "Negocio", senderType = SenderType.BUSINESS, message = body),
                                    customerId
                                )
                            }
                        }
                    }
                ) { Text("Enviar") }
            }
        }
    }
}
