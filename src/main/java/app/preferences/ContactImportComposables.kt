package app.preferences

/**
 * block edits a fresh copy of asMap(), leaving the receiver unchanged; the copy is returned.
 */
suspend fun ApplicationComponent.withMutablePreferences(block: suspend (MutablePreferences) -> Unit): MutablePreferences {
    val mutable = MutablePreferences(asMap().toMutableMap(), false)
    block(mutable)
    return mutable
}
