/*
 * Draws one expense as a single horizontal list row. From left to right it shows a round category
 * badge, then a middle text block with the description, category name, date and status glyph, then
 * the formatted amount. Everything is read from the one Expense passed in, and nothing is stored
 * or changed.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.formatCurrency
import app.ui.components.formatDateTime
import app.ui.theme.AppColors
import com.elveno.app.domain.model.Expense
import com.elveno.app.domain.model.ExpenseCategory

/**
 * Content needs a ColumnScope receiver, so it can only be called inside a Column. The category
 * picks the badge tint and the emoji in two separate when blocks. Five named categories get their
 * own pair, and any other category falls to the else tint and 💸, so a category added to one block
 * but not the other shows a mismatched badge. Every tint uses 0.2 alpha, and a 40dp box with 20dp
 * corners makes a circle. Weight 1f lets the middle column take the leftover width, which pushes
 * the amount to the end. maxLines 1 keeps long texts on one line.
 */
internal class ExpenseRowContent(private val expense: Expense) { @Composable fun ColumnScope.Content() { Row(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) { val categoryColor = when (expense.category) { ExpenseCategory.SUPPLIES -> AppColors.SupplyColor.copy(alpha = 0.2f); ExpenseCategory.MARKETING -> AppColors.ExpenseColor.copy(alpha = 0.2f); ExpenseCategory.TRAVEL -> AppColors.TravelColor.copy(alpha = 0.2f); ExpenseCategory.UTILITIES -> Color(0xFFFF9800).copy(alpha = 0.2f); ExpenseCategory.MAINTENANCE -> Color(0xFF4CAF50).copy(alpha = 0.2f); else -> Color(0xFF9E9E9E).copy(alpha = 0.2f) }; Box(modifier = Modifier.size(40.dp).background(categoryColor, shape = RoundedCornerShape(20.dp)), contentAlignment = Alignment.Center) { Text(text = when (expense.category) { ExpenseCategory.SUPPLIES -> "📋"; ExpenseCategory.MARKETING -> "📢"; ExpenseCategory.TRAVEL -> "✈️"; ExpenseCategory.UTILITIES -> "⚡"; ExpenseCategory.MAINTENANCE -> "🔧"; else -> "💸" }, style = MaterialTheme.typography.bodyLarge) }; Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) { Text(text = expense.description, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface, maxLines = 1); Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) { Text(text = expense.category.displayName, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1); Text(text = "•", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant); Text(text = formatDateTime(expense.date), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1); Text(text = when (expense.status) { com.elveno.app.domain.model.ExpenseStatus.PENDING -> "⏳"; com.elveno.app.domain.model.ExpenseStatus.PAID -> "✅"; com.elveno.app.domain.model.ExpenseStatus.CANCELLED -> "❌"; com.elveno.app.domain.model.ExpenseStatus.OVERDUE -> "⚠️" }, style = MaterialTheme.typography.bodySmall) } }; Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(2.dp)) { Text(text = formatCurrency(expense.amount), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = AppColors.ExpenseColor) } } } }
