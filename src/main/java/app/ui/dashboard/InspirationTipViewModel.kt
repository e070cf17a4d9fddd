package app.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.domain.model.InspirationTip
import com.elveno.app.domain.model.TimeOfDay
import com.elveno.app.domain.repository.InspirationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Consejo del día en el panel: uno no usado para el momento del día; al descartarlo queda usado.
 */
class InspirationTipViewModel(private val inspirationRepository: InspirationRepository) : ViewModel() {
    private val _timeOfDay = MutableStateFlow(timeOfDayAt(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)))
    val timeOfDay: StateFlow<TimeOfDay> = _timeOfDay.asStateFlow()

    private val _currentTip = MutableStateFlow<InspirationTip?>(null)
    val currentTip: StateFlow<InspirationTip?> = _currentTip.asStateFlow()

    // null hasta que termina la carga
    private val _isTipVisible = MutableStateFlow<Boolean?>(null)
    val isTipVisible: StateFlow<Boolean?> = _isTipVisible.asStateFlow()

    init {
        viewModelScope.launch {
            val tip = inspirationRepository.getTipForTimeOfDay(_timeOfDay.value)
            _currentTip.value = tip
            _isTipVisible.value = tip != null
        }
    }

    fun dismissInspirationTip() {
        val tip = _currentTip.value ?: return
        _isTipVisible.value = false
        viewModelScope.launch { inspirationRepository.markTipAsUsed(tip) }
    }

    companion object {
        fun timeOfDayAt(hour: Int): TimeOfDay = when (hour) {
            in 0..5 -> TimeOfDay.DAWN
            in 6..11 -> TimeOfDay.MORNING
            in 12..19 -> TimeOfDay.AFTERNOON
            else -> TimeOfDay.NIGHT
        }
    }
}
