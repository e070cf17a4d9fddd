/*
 * Checks that the default FirebaseApp, built from nothing but the application context, takes its
 * app id, project id, API key and sender id from the string resources, comparing each option with
 * the resource that should feed it.
 */
package com.elveno.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** FirebaseApp starts from the app's local options in res/values. */
@RunWith(AndroidJUnit4::class)
class FirebaseAppTest {
    @Test
    fun initialisesFromResources() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The !! turns a null result from initializeApp into a test failure before any option is
        // compared.
        val options = FirebaseApp.initializeApp(context)!!.options
        assertEquals(context.getString(R.string.google_app_id), options.applicationId)
        assertEquals(context.getString(R.string.project_id), options.projectId)
        assertEquals(context.getString(R.string.google_api_key), options.apiKey)
        assertEquals(context.getString(R.string.gcm_defaultSenderId), options.gcmSenderId)
    }
}
