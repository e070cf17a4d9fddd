package app.ui.settings

import com.elveno.app.data.service.LimitStatus

/**
 * Estado de uso de un límite (cantidad actual frente al límite).
 *
 * @property current Cantidad actual del item
 * @property limit Límite máximo
 * @property percentage Porcentaje de uso
 * @property status Estado del uso
 */
 data class ItemUsageUiState(
    val current: Int = 0,
    val limit: Int = 0,
    val percentage: Int = 0,
    val status: LimitStatus = LimitStatus.OK
)
