/*
 * Holds request headers as one flat list in which each name is followed by its value, presized for
 * the expected number of pairs.
 */
package app.http

// The request header builder (kinds 6 and 7 of the shrunk ComponentBuilderImpl), written from its calls: names and
// values alternate in one list, with room for the given number of pairs.
class HeaderBuilder(pairs: Int) {
    @JvmField
    val namesAndValues = ArrayList<String>(pairs * 2)
}
