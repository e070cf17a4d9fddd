/*
 * Holds one shared CoachMarkData, created once and exposed as a static field.
 */
package app.ui.components

object HelpItems {
    @JvmField
    val instance = CoachMarkData()
}
