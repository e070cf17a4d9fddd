/*
 * Shows a collection status as 12 sp text, with a Spanish label for each of the four statuses.
 */
package app.ui.collections

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.elveno.app.domain.model.CollectionStatus

@Composable
fun CollectionStatusLabelLambda(status: CollectionStatus) {
        // The when has no else branch, so a new CollectionStatus value fails compilation until it
        // gets a label here.
        Text(
                            when (status) {
                                CollectionStatus.DRAFT -> "Borrador"
                                CollectionStatus.ACTIVE -> "Activa"
                                CollectionStatus.SHARED -> "Compartida"
                                CollectionStatus.ARCHIVED -> "Archivada"
                            },
                            fontSize = 12.sp,
                        )
}
