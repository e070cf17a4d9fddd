/*
 * Parses ISO-8601 date-time text into a LocalDateTime, throwing on malformed input.
 */
package app.serialization

import kotlinx.datetime.LocalDateTime

object LocalDateTimeParser {
    fun parseDateTime(dateTimeString: String): LocalDateTime {
        return LocalDateTime.parse(dateTimeString)
    }
}
