package app.ui.sales

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.json.Json

class DraftStore(
    context: Context
) {

    val preferences: SharedPreferences = context.getSharedPreferences(
        "sale_drafts",
        Context.MODE_PRIVATE
    )
    /**
     * Ignoring unknown keys lets drafts saved with extra fields still decode.
     */
    val json = Json { ignoreUnknownKeys = true }

    /**
     * Returns null both when no draft is stored and when the stored JSON fails to decode, so a
     * corrupt draft is treated as absent.
     */
    fun loadDraft(): SaleDraft? {
        return try {
            val draftJson =
                preferences.getString(
                    "current_draft",
                    null
                )
            draftJson?.let {
                json.decodeFromString<SaleDraft>(it)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun clearDraft() {
        preferences.edit().remove("current_draft").apply()
    }

    fun currentDraft(): SaleDraft? = loadDraft()

    fun clear() = clearDraft()
}
