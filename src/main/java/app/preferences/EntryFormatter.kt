/*
 * Renders one entry as an indented "name = value" line, printing byte arrays by their contents
 * rather than their identity.
 */
package app.preferences

internal object EntryFormatter : (Map.Entry<DashboardLoadKey, Any?>) -> String {
	override fun invoke(entry: Map.Entry<DashboardLoadKey, Any?>): String {
		val value = entry.value
		val renderedValue = if (value is ByteArray) value.contentToString() else entry.value.toString()
		return "  ${entry.key.name} = $renderedValue"
	}
}
