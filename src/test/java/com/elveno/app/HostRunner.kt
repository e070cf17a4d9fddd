/*
 * Runs each test in a Robolectric sandbox that is prepared before the test method starts. The
 * uncaught-exception property is set first. Any FirebaseApp instances are then cleared inside the
 * sandbox. Content-provider installation is switched on next. Only after these steps does
 * super.beforeTest set up the application, so the providers and a clean Firebase state are in
 * place when the app starts.
 */
package com.elveno.app

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric as the Android host, with what it leaves out of a process start: like Android, it
 * installs the manifest's content providers (FirebaseInitProvider, androidx.startup) before
 * Application.onCreate, with no FirebaseApp left from an earlier test; an uncaught exception on a
 * background thread goes to Robolectric's handler (with none, Crashlytics' handler ends the JVM).
 * A test that starts the app runs on it with @Config(application = ElveNoApplication::class)
 * (robolectric.properties gives the others a plain Application).
 */
class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        System.setProperty("robolectric.installDefaultUncaughtExceptionHandler", "true")
        // FirebaseApp is loaded through the sandbox's class loader because the test's classes live
        // there. The class seen by the runner's own loader would hold a separate set of instances,
        // and clearing those would leave the app's instances in place.
        sandbox.robolectricClassLoader.loadClass("com.google.firebase.FirebaseApp").getMethod("clearInstancesForTest").invoke(null)
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // The setter is looked up by name on the environment's runtime class and called by
        // reflection. It has to run before super.beforeTest, because that call is what starts the
        // application.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
