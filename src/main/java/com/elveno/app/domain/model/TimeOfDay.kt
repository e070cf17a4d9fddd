package com.elveno.app.domain.model

/**
 * Momento del día de un consejo; el nombre se guarda en inspiration_tips.timeOfDay.
 */
enum class TimeOfDay {
    DAWN,
    MORNING,
    AFTERNOON,
    NIGHT
}
