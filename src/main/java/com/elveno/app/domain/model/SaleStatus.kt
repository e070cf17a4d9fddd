package com.elveno.app.domain.model

/**
 * Estado de una venta; el nombre se guarda en sales.status.
 */
enum class SaleStatus {
    ACTIVE,
    CANCELED
}
