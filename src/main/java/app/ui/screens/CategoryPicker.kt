package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elveno.app.domain.model.ExpenseCategory

/** Categorías de gasto en una fila de tarjetas, la elegida resaltada; tocar una la entrega a onChange. */
@Composable
fun CategoryPicker(selected: ExpenseCategory, onChange: (ExpenseCategory) -> Unit, modifier: Modifier = Modifier) =
    LazyRow(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(ExpenseCategory.values().toList()) { c ->
            CategoryPicker(c, selected == c, { onChange(c) }, Modifier.height(96.dp))
        }
    }

/** Tarjeta de una categoría de gasto; la elegida resaltada. */
@Composable
fun CategoryPicker(category: ExpenseCategory, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) =
    Card(onClick = onClick, modifier = modifier) {
        with(ExpenseCategoryCardContent(selected, MaterialTheme.colorScheme.primary, category)) { Content() }
    }
