/*
 * Validates the product form on a tap and builds either a new Product or an edited copy of the one
 * in editingProductState. It then launches SaveProductCoroutine to store the product with its
 * photo. All inputs arrive as Compose MutableState and are read once per click, and a validation
 * failure shows a long Toast and stops the save. The handler implements () -> Unit, so it can
 * serve directly as a click callback. It returns before the save finishes, and completion is
 * signalled through savedState.
 */
package app.ui.inventory

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.ui.components.stripFormatting
import app.ui.settings.ImageBackupViewModel
import com.elveno.app.domain.model.CustomCategory
import com.elveno.app.domain.model.Product
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class SaveProductClickHandler (
    private val context: Context,
    private val scope: CoroutineScope,
    private val nameState: MutableState<String>,
    private val priceState: MutableState<String>,
    private val categoryState: MutableState<CustomCategory?>,
    private val editingProductState: MutableState<Product?>,
    private val purchasePriceState: MutableState<String>,
    private val stockState: MutableState<String>,
    private val photoUrlState: MutableState<String>,
    private val imageStorage: ImageBackupViewModel,
    private val viewModel: InventoryViewModel,
    private val photoUriState: MutableState<android.net.Uri?>,
    private val savedState: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        val errors = mutableListOf<String>()
        // Parsed once and reused for both the range check and the product; formatting is stripped
        // before parsing.
        val parsedSalePrice = priceState.value.stripFormatting().toDoubleOrNull()
        if (nameState.value.isBlank()) errors.add("El nombre del producto es obligatorio")
        // A non-blank price that does not parse, such as "abc", passes this check. It later
        // becomes 0.0 for a new product, or keeps the old price when editing.
        if (priceState.value.isBlank()) errors.add("El precio de venta es obligatorio") else if (parsedSalePrice != null && parsedSalePrice <= 0) errors.add("El precio de venta debe ser mayor a 0")

        if (errors.isNotEmpty()) {
            Toast.makeText(context, errors.joinToString("\n"), Toast.LENGTH_LONG).show()
            return
        }

        println("\uD83D\uDEA8 GUARDANDO PRODUCTO:")
        println("\uD83D\uDEA8   - name: ${nameState.value}")
        println("\uD83D\uDEA8   - selectedCustomCategory: ${categoryState.value?.name}")
        println("\uD83D\uDEA8   - selectedCustomCategory: ${categoryState.value?.name}")
        println("\uD83D\uDEA8   - customCategoryName: ${categoryState.value?.name}")

        // Taken once, so a new product's createdAt and updatedAt are equal.
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        var product = if (editingProductState.value == null) {
            // A new product gets a random UUID id, an empty customCategoryId when no category is
            // picked, a null photoUrl when the field is blank, and 0 for unparseable prices or
            // stock. Stock skips stripFormatting, so "1,000" becomes 0.
            Product(
                id = UUID.randomUUID().toString(),
                name = nameState.value.trim(),
                null,
                sku = ImageUriProvider.buildDescription(nameState.value, categoryState.value?.name),
                purchasePrice = purchasePriceState.value.stripFormatting().toDoubleOrNull() ?: 0.0,
                salePrice = parsedSalePrice ?: 0.0,
                stockQuantity = stockState.value.toIntOrNull() ?: 0,
                1,
                customCategoryId = categoryState.value?.id ?: "",
                null,
                photoUrl = photoUrlState.value.takeIf { it.isNotBlank() },
                createdAt = now,
                updatedAt = now,
                isActive = true
            )
        } else {
            // The copy keeps id, sku and createdAt. Every other input falls back to the current
            // value when it is empty or unparseable, and a null category keeps the existing one.
            val cur = editingProductState.value!!
            cur.copy(
                name = nameState.value.trim(),
                sku = cur.sku,
                purchasePrice = purchasePriceState.value.stripFormatting().toDoubleOrNull() ?: cur.purchasePrice,
                salePrice = parsedSalePrice ?: cur.salePrice,
                stockQuantity = stockState.value.toIntOrNull() ?: cur.stockQuantity,
                customCategoryId = categoryState.value?.id ?: cur.customCategoryId,
                photoUrl = photoUrlState.value.ifBlank { cur.photoUrl },
                updatedAt = now
            )
        }

        // Checks the finished product a second time, before anything is launched.
        val validationErrors = product.validate()
        if (validationErrors.isNotEmpty()) {
            Toast.makeText(context, "Errores de validación:\n${validationErrors.joinToString("\n")}", Toast.LENGTH_LONG).show()
            return
        }

        println("\uD83D\uDEA8 PRODUCTO CREADO PARA GUARDAR:")
        println("\uD83D\uDEA8   - product.customCategoryId: ${product.customCategoryId}")

        // Runs asynchronously in the given scope, so the click returns at once.
        scope.launch {
            SaveProductCoroutine(
                product,
                imageStorage,
                viewModel,
                context,
                photoUriState,
                editingProductState,
                savedState
            )()
        }
    }

}
