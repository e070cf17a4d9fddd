package app.tax

/** No alcanza el stock de un producto para la cantidad pedida. */
class InsufficientStockException(
    val productName: String,
    val requested: Int,
    val available: Int
) : Exception("Stock insuficiente para $productName: solicitado $requested, disponible $available")
