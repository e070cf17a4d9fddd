package app.ui.inventory

import androidx.compose.runtime.MutableState

/** Lee el valor entero de un estado (helper compartido por los contadores e índices). */
fun getStateInt(state: MutableState<Int>): Int = state.value
