package com.elveno.app.data.service

/** Progress listener that ignores every update. */
internal val NoOpProgressListener: (Int, String) -> Unit = { _, _ -> }
