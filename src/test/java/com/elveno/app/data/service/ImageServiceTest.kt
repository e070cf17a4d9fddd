/*
 * Serves 700 known bytes for a media content URI through Robolectric's content resolver and checks
 * three things. ImageService must copy the bytes into a local file. UploadProductImage must store
 * them for user u1 and product p1 under a Firebase Storage URL that isLocalUrl does not count as
 * local. Downloading that URL must give the same bytes back.
 */
package com.elveno.app.data.service

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.sync.UploadProductImage
import com.elveno.app.data.repository.RepositoryGraph
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A picked gallery image copied into the app and uploaded to the Storage stand-in. */
@RunWith(AndroidJUnit4::class)
class ImageServiceTest {
    @Test fun pickedImageIsCopiedLocallyAndUploadedForAProduct() = runBlocking {
        val context: Context = ApplicationProvider.getApplicationContext()
        FirebaseApp.initializeApp(context)
        val graph = RepositoryGraph(context)
        val bytes = File(context.cacheDir, "camera.jpg").apply { writeBytes(ByteArray(700) { (it * 7).toByte() }) }.readBytes()
        val picked = Uri.parse("content://media/external/images/media/42")
        // The supplier hands out a new stream over the same bytes each time it is called, so both
        // the local copy and the upload can read the picked image in full.
        shadowOf(context.contentResolver).registerInputStreamSupplier(picked) { bytes.inputStream() }
        val imageService = graph.cloudSync.imageService

        val local = imageService.saveImageLocally(context, picked, "logo.jpg").getOrThrow()
        assertArrayEquals(bytes, local.readBytes())

        val url = UploadProductImage(graph.cloudSync, picked.toString(), "u1", "p1").upload()!!
        assertTrue(url, url.startsWith("https://firebasestorage.googleapis.com/") && !imageService.isLocalUrl(url))
        assertArrayEquals(bytes, imageService.downloadImage(url, File(context.cacheDir, "back.jpg")).getOrThrow().readBytes())
        graph.db.close()
    }
}
