/*
 * Produces screenshots, PNG files and text outlines of what a Robolectric test shows. capture asks
 * PixelCopy for the window's pixels and then drains the main looper so the copy's callback can
 * run. If the copy does not report success, it draws the decor view instead. savePng writes any
 * bitmap to disk. outline and fullTree read the Compose semantics of every root on screen, one as
 * a compact indented listing and one in Compose's own dump format.
 */
package com.elveno.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.Window
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Screenshots and screen text under Robolectric. Needs graphicsMode=NATIVE (robolectric.properties).
 * With a targetSdkVersion in the manifest (>= 14) the window is hardware accelerated and PixelCopy goes through
 * Robolectric's HardwareRenderingScreenshot (elevation shadows drawn); otherwise it falls back to View.draw.
 */
object ScreenCapture {
    /** Must run on the test (instrumentation) thread, not inside onActivity{}. */
    fun capture(window: Window): Bitmap {
        val v = window.decorView
        val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        // -1 means the callback has not run yet. The callback is posted to the main looper, so
        // result can only change during the idle on the next line.
        var result = -1
        PixelCopy.request(window, bmp, { result = it }, Handler(Looper.getMainLooper()))
        // Runs the queued PixelCopy callback. This is why capture must be called from the test
        // thread: from inside the main looper the idle could not deliver the callback in time.
        ShadowLooper.idleMainLooper()
        if (result != PixelCopy.SUCCESS) {  // software fallback: no elevation shadows
            println("PixelCopy result $result, drawing the decor view instead")
            v.draw(Canvas(bmp))
        }
        return bmp
    }

    fun savePng(bmp: Bitmap, file: File): File {
        // Creates any missing folders so that the output stream can open a file in a new
        // directory.
        file.absoluteFile.parentFile.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect on the output. The stream is
        // closed by use even if compress throws.
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** One line per semantics node (merged tree, as a user/TalkBack sees it): role, texts, tag, flags, bounds. */
    fun outline(rule: ComposeTestRule): String = buildString {
        fun walk(n: SemanticsNode, depth: Int) {
            val c = n.config
            // listOfNotNull drops every property the node lacks, so a node that carries none of
            // them ends up with an empty list.
            val parts = listOfNotNull(
                c.getOrNull(SemanticsProperties.Role)?.toString(),
                c.getOrNull(SemanticsProperties.Text)?.joinToString("|")?.let { "\"$it\"" },
                c.getOrNull(SemanticsProperties.EditableText)?.let { "field=\"$it\"" },
                c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString("|")?.let { "desc=\"$it\"" },
                c.getOrNull(SemanticsProperties.StateDescription)?.let { "state=\"$it\"" },
                c.getOrNull(SemanticsProperties.ToggleableState)?.let { "toggle=$it" },
                c.getOrNull(SemanticsProperties.Selected)?.let { "selected=$it" },
                c.getOrNull(SemanticsProperties.Error)?.let { "error=\"$it\"" },
                c.getOrNull(SemanticsProperties.TestTag)?.let { "tag=$it" },
                if (c.contains(SemanticsActions.OnClick)) "clickable" else null,
                if (c.contains(SemanticsProperties.Disabled)) "disabled" else null,
                if (c.getOrNull(SemanticsProperties.Focused) == true) "focused" else null,
            )
            if (parts.isNotEmpty()) {
                val b = n.boundsInRoot
                // Bounds are relative to the Compose root and truncated to whole pixels by toInt.
                // For example, 12.7 prints as 12.
                appendLine("  ".repeat(depth) + parts.joinToString(" ") +
                    "  @(${b.left.toInt()},${b.top.toInt()} ${b.width.toInt()}x${b.height.toInt()})")
            }
            // A node with nothing to show adds neither a line nor indentation. Take a root with no
            // properties that holds a box with no properties, which holds a clickable button: the
            // button prints at depth 1, and the button's text child prints at depth 2.
            n.children.forEach { walk(it, if (parts.isEmpty()) depth else depth + 1) }
        }
        // Each root gets its own numbered header, so a dialog or popup shows up as a separate tree
        // after the main content.
        rule.onAllNodes(isRoot()).fetchSemanticsNodes().forEachIndexed { i, root ->
            appendLine("[compose root $i]"); walk(root, 1)
        }
    }

    /** Full dump of every property of every node (Compose's own format). */
    fun fullTree(rule: ComposeTestRule): String = rule.onAllNodes(isRoot()).printToString(Int.MAX_VALUE)
}
