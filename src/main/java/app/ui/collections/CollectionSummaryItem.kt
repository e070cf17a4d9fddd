/*
 * Builds a three-stat collection summary card for a lazy list item and hands the labels, counts,
 * icons and colours to UnifiedStatsCard. The counts are computed during composition, so the card
 * updates whenever collectionsState changes.
 */
package app.ui.collections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Group
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.components.ImageVectorHolder
import app.ui.components.StatData
import app.ui.components.UnifiedStatsCard
import app.ui.theme.AppColors
import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.CollectionStatus

@Composable
fun LazyItemScope.CollectionSummaryItem(
    collections: List<Collection>,
    collectionsState: State<List<Collection>>
) {
    UnifiedStatsCard(
        title = "📚 Resumen de Colecciones",
        stats = listOf(
            StatData("Total Colecciones", "${collectionsState.value.size}", ImageVectorHolder(Icons.Filled.Group), AppColors.statTotal),
            StatData("Grupos", "${collections.size}", ImageVectorHolder(Icons.Filled.Group), AppColors.statGroups),
            StatData("Activas", "${collectionsState.value.count { it.status == CollectionStatus.ACTIVE }}", ImageVectorHolder(Icons.Filled.CheckCircle), AppColors.statActive)
        )
    )
}
