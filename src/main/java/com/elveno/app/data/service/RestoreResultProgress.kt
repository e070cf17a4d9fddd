package com.elveno.app.data.service

// Maps restore progress (0-100) into the 60-90 range of the overall progress
internal class RestoreResultProgress(
    private val onProgress: (Int, String) -> Unit,
) : (Int, String) -> Unit {
    override fun invoke(progress: Int, status: String) {
        // Scales 0..100 into 60..90; for example, 50 becomes 60 + 15 = 75, and the status is
        // passed unchanged.
        onProgress(60 + (progress * 0.3).toInt(), status)
    }
}
