/*
 * Draws one row of a picker, either a text option or a contact, from a value whose type depends on
 * kind.
 */
package app.ui.collections

import androidx.compose.runtime.Composable

import com.elveno.app.data.service.ContactInfo

import app.ui.customers.ContactItem

import kotlin.Unit

internal class DeferredActionLambda(
    private val value: Any,
    private val enabled: Boolean,
    private val onClick: Function0<Unit>,
    private val kind: Int
) {
    // kind 0 draws a text option, any other kind a contact row.
    @Composable
    operator fun invoke() {
        // The cast must match kind: a non-String with kind 0, or a non-ContactInfo otherwise,
        // throws ClassCastException at composition.
        when (kind) {
            0 -> SelectableOption(
                value as String,
                enabled,
                onClick,
            )

            else -> ContactItem(
                value as ContactInfo,
                enabled,
                onClick,
            )
        }
    }
}
