/*
 * A text button that zeroes a shared fraction and count when clicked.
 */
package app.ui.screens

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.sales.RecordSaleLambdas

/**
 * Kind 0 uses the expense form content and any other kind uses the sale content; update(1.4f, 3)
 * stores 1f and 3, as only fraction is clamped.
 */
private class ListActionButton(private val kind: Int, private val fractionState: MutableState<Float>, private val countState: MutableState<Int>) { @Composable fun Content() { when (kind) { 0 -> TextButton(onClick = { fractionState.value = 0f; countState.value = 0 }, content = ExpenseFormLambdas.textButtonContent); else -> TextButton(onClick = { fractionState.value = 0f; countState.value = 0 }, content = RecordSaleLambdas.textButtonContent) } }; fun update(fraction: Float, count: Int) { fractionState.value = fraction.coerceIn(0f, 1f); countState.value = count } }
