/*
 * Wraps a URL string so that printing the object gives exactly that string.
 */
package app.net

// The request URL (kind 7 of the shrunk ComponentBuilderImpl prints it), written from its calls.
class RequestUrl(private val url: String) {
    override fun toString() = url
}
