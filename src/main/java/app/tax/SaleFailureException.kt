package app.tax

/** La venta no se pudo guardar. */
class SaleFailureException(message: String, cause: Throwable? = null) : Exception(message, cause)
