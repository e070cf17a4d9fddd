/*
 * Makes Json builders skip unknown keys and accept lenient, non-strict JSON syntax.
 */
package app.serialization

import kotlinx.serialization.json.JsonBuilder

object JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        with(builder) {
            ignoreUnknownKeys = true
            isLenient = true
        }
    }
}
