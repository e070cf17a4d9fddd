/*
 * Holds fixed lambdas for BusinessType lists: one maps a type to its displayName, and one wraps
 * ItemKeyProvider for each type.
 */
package app.ui.settings

import androidx.compose.runtime.Composable
import com.elveno.app.domain.model.BusinessType

/**
 * Objeto singleton para lambdas fijas de BusinessType.
 */
private object BusinessTypeLambda {
    val displayNameLambda: (BusinessType) -> String = { type -> type.displayName }
    val composableLambda: (BusinessType) -> @Composable () -> Unit = { type ->
        { ItemKeyProvider(type) }
    }
    /**
     * Discards any text it receives.
     */
    val textChangeLambda: (String) -> Unit = { }
}
