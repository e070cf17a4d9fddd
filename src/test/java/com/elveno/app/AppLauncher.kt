/*
 * Runs the app under HostRunner as a tool, driven entirely by system properties read in launch.
 * launch.activity picks the activity class by name and defaults to MainActivity.
 */
package com.elveno.app

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The start (not a test: its name matches none of surefire's includes, so `mvn test` skips it).
 * Starts ElveNoApplication and MainActivity under Robolectric, prints the texts of the screen that
 * shows and writes <out>.png, <out>.txt (outline) and <out>.tree.txt:
 *   mvn -B -q -o test -Dtest=AppLauncher [-Dlaunch.out=target/launch/screen] [-Dlaunch.qualifiers=+land]
 *       [-Dlaunch.waitMs=1500]   (app time to let pass before looking, e.g. the splash's second)
 *       [-Dlaunch.clicks="Siguiente,Siguiente,Comenzar,Ya tengo cuenta"]   (texts to tap in turn, e.g. to the login)
 */
@RunWith(HostRunner::class)
@Config(application = ElveNoApplication::class, qualifiers = "w360dp-h800dp-xhdpi")
class AppLauncher {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun launch() {
        // Qualifiers are applied before the activity starts, so the first layout already uses
        // them. A leading + appends to the class's @Config qualifiers instead of replacing them.
        System.getProperty("launch.qualifiers")?.takeIf { it.isNotBlank() }?.let { RuntimeEnvironment.setQualifiers(it) }
        val activity = System.getProperty("launch.activity") ?: "com.elveno.app.MainActivity"
        val out = System.getProperty("launch.out") ?: "target/launch/screen"
        // Class.forName throws for an activity name that does not exist, which stops the run
        // before any launch.
        val intent = Intent(ApplicationProvider.getApplicationContext(), Class.forName(activity))
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            rule.waitForIdle()
            // The wait advances the compose clock, not wall time, and runs only when the value
            // parses as a Long.
            System.getProperty("launch.waitMs")?.toLongOrNull()?.let { rule.mainClock.advanceTimeBy(it); rule.waitForIdle() }
            System.getProperty("launch.clicks")?.split(',')?.filter { it.isNotBlank() }?.forEach {
                // Each text is trimmed and the first matching node is tapped, then 500 ms of app
                // time pass before the next tap. A text that matches nothing makes the [0] lookup
                // fail.
                rule.onAllNodesWithText(it.trim())[0].performClick(); rule.mainClock.advanceTimeBy(500); rule.waitForIdle()
            }
            var window: android.view.Window? = null
            // The window is taken inside onActivity, on the main thread, and captured afterwards.
            scenario.onActivity { window = it.window }
            // savePng returns the path that is printed at the end.
            val png = ScreenCapture.savePng(ScreenCapture.capture(window!!), File("$out.png"))
            val outline = ScreenCapture.outline(rule)
            File("$out.txt").writeText(outline)
            File("$out.tree.txt").writeText(ScreenCapture.fullTree(rule))
            println("=== $activity (${RuntimeEnvironment.getQualifiers()})")
            print(outline)
            println("=== screenshot: $png")
        }
    }
}
