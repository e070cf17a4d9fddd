package app.ui.collections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Tipo de contenido por omisión de una fila (LazyListMapper, variante 5)
object DefaultContentType {
    val instance: (Any?) -> Any? = { null }
}

// Fila de una lista de LazyListMapper (variante 5): el texto del elemento; un toque lo entrega a action
class ListItemContent(private val items: List<Any?>, private val action: (Any?) -> Any?, @Suppress("UNUSED_PARAMETER") kind: Int) :
    @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        Text(item.toString(), Modifier.fillMaxWidth().clickable { action(item) }.padding(12.dp))
    }
}
