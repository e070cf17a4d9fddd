/*
 * Names the HTTP/2 settings a frame log reports. Each setting is tied to its numeric id from
 * OkHttp's Settings constants. FrameLogging itself holds no state.
 */
package app.frames

import okhttp3.internal.http2.Settings

// Parts of the HTTP/2 frame logger (kind 5 of the shrunk ComponentBuilderImpl), written from its calls: the class
// whose name the log takes, and the settings it lists by id.
class FrameLogging

/**
 * index holds the OkHttp setting id, not the enum ordinal, so a lookup by id must compare against
 * index rather than ordinal.
 */
enum class SettingKind(@JvmField val index: Int) {
    HEADER_TABLE_SIZE(Settings.HEADER_TABLE_SIZE), ENABLE_PUSH(Settings.ENABLE_PUSH),
    MAX_CONCURRENT_STREAMS(Settings.MAX_CONCURRENT_STREAMS), MAX_FRAME_SIZE(Settings.MAX_FRAME_SIZE),
    MAX_HEADER_LIST_SIZE(Settings.MAX_HEADER_LIST_SIZE), INITIAL_WINDOW_SIZE(Settings.INITIAL_WINDOW_SIZE)
}
