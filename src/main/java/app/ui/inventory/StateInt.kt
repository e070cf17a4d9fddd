package app.ui.inventory

import androidx.compose.runtime.MutableState

/** Valor numérico de un estado como Int. */
fun getStateInt(state: MutableState<*>): Int = (state.value as Number).toInt()
