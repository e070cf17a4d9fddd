/*
 * Runs one of many unrelated jobs, chosen by the integer kind fixed at construction; target and
 * payload are untyped, and each branch casts them to the types it expects. Most kinds pass the
 * pair straight to a static helper of another class. A few do the work inline: finishing a
 * scheduler job, showing a date-format error, or posting a delayed runnable. The fallback branch
 * turns a decoded barcode event into a scan-result intent, can save the camera frame as a JPEG,
 * and sets that intent as the result of the session's activity. Each kind must be paired with
 * matching target and payload types, or a cast throws ClassCastException when run is called.
 */
package app.barcode

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.YuvImage
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.TransactionExecutor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.datepicker.DateFormatTextWatcher
import com.google.android.material.datepicker.UtcDates
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.core.ActivityScope
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.elveno.app.R
import k1.Violation
import n4.ListenableFuture
import app.codec.DataHolder
import t4.ComposeHelpers
import u5.Event
import u5.Session
import app.decode.ResultMetadataType
import z1.HandlerFactory
import z1.ProfileRunnable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.Random

/** Runs the task selected by [kind] on [target] with [payload]. */
class TaskDispatcher(val kind: Int, val target: Any, val payload: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val callback = target as FontCallback
                callback.onFontRetrieved(payload as Typeface)
            }
            // Kind 2 throws the payload itself, so the caller of run gets the Violation instead of
            // a normal return.
            2 -> throw payload as Violation
            3 -> {
                val installer = target as ProfileInstallerInitializer
                val context = payload as Context
                // On API 28 and above the main-looper handler comes from HandlerFactory.create.
                // Older releases use a plain Handler on the same looper.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    HandlerFactory.create(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                val random = Random()
                // Math.max(1000, 1) is 1000, so nextInt gives 0..999 and the delay is 4999 + draw
                // + 1, from 5000 to 5999 ms. For example, a draw of 250 gives 5250 ms.
                val max = Math.max(1000, 1)
                handler.postDelayed(ProfileRunnable(context, 0), (4999 + random.nextInt(max) + 1).toLong())
            }
            4 -> {
                val helpers = target as ComposeHelpers
                val plain = payload as Array<String>
                plain.copyOf()
                throw NullPointerException()
            }
            5 -> {
                val spin = target as Runnable
                val readBarcode = payload as TransactionExecutor
                // scheduleNext is in finally, so it is called whether the target runnable returns
                // or throws. An exception still propagates after it.
                try {
                    spin.run()
                } finally {
                    readBarcode.scheduleNext()
                }
            }
            // Kinds 6 to 21 only cast and delegate. A target or payload of the wrong type fails
            // with ClassCastException before the helper runs.
            6 -> WorkerWrapper.a(target as WorkerWrapper, payload as ListenableFuture<*>)
            7 -> TimeLimiter.a(target as TimeLimiter, payload as StartStopToken)
            8 -> ConstraintTracker.a(target as List<*>, payload as ConstraintTracker<*>)
            9 -> WorkForegroundRunnable.a(target as WorkForegroundRunnable, payload as SettableFuture<*>)
            10 -> ConstraintTrackingWorker.b(target as ConstraintTrackingWorker, payload as ListenableFuture<*>)
            11 -> {
                val jobInfoSchedulerService = target as JobInfoSchedulerService
                val jobParameters = payload as JobParameters
                // Passing false tells the job scheduler not to reschedule these parameters.
                jobInfoSchedulerService.jobFinished(jobParameters, false)
            }
            12 -> {
                val watcher = target as DateFormatTextWatcher
                val args = payload as String
                // The error has three lines: the generic invalid-format text, the format hint
                // filled with the payload string, and an example made from today's date in the
                // watcher's dateFormat.
                val textInputLayout = watcher.textInputLayout
                val format = textInputLayout.getContext()
                val errorMessage = format.getString(R.string.mtrl_picker_invalid_format)
                // Spaces become non-breaking spaces (U+00A0), so the inserted text is not wrapped
                // in the middle. The example date on the next line gets the same treatment.
                val invalidFormat = String.format(format.getString(R.string.mtrl_picker_invalid_format_use), args.replace(' ', '\u00A0'))
                val instance = UtcDates.getTodayCalendar()
                val dateFormat = watcher.dateFormat
                textInputLayout.setError(errorMessage + "\n" + invalidFormat + "\n" + String.format(format.getString(R.string.mtrl_picker_invalid_format_example), dateFormat.format(Date(instance.getTimeInMillis())).replace(' ', '\u00A0')))
                // onInvalidDate is called only after setError has received the full three-line
                // message.
                watcher.onInvalidDate()
            }
            13 -> DefaultFirebaseAppCheck.f(target as DefaultFirebaseAppCheck, payload as AppCheckToken)
            14 -> DefaultFirebaseAppCheck.g(target as DefaultFirebaseAppCheck, payload as TaskCompletionSource<*>)
            15 -> ActivityScope.a(target as Activity, payload as Runnable)
            16 -> ActivityScope.b(target as FragmentActivity, payload as Runnable)
            17 -> FirestoreClient.y(target as FirestoreClient, payload as TaskCompletionSource<*>)
            18 -> FirestoreClient.i(target as FirestoreClient, payload as List<*>)
            19 -> FirestoreClient.e(target as FirestoreClient, payload as User)
            20 -> DeviceCacheManager.a(target as DeviceCacheManager, payload as Context)
            21 -> AppStartTrace.d(target as AppStartTrace, payload as TraceMetric.Builder)
            else -> {
                // Every kind not matched above ends up here. Target must be a DataHolder holding a
                // Session, and payload must be an Event.
                val session = (target as DataHolder).value as Session
                val update = payload as Event
                val decodeImage = session.decodeImage
                val activity = session.activity
                var absolutePath: String? = null
                // With decodeImage off, absolutePath stays null and only the text and metadata
                // extras are sent.
                if (decodeImage) {
                    val previewFrame = update.frame
                    val yuvData = previewFrame.image
                    val yuvImage = YuvImage(yuvData.data, previewFrame.format, yuvData.width, yuvData.height, null)
                    val rect = Rect(0, 0, yuvData.width, yuvData.height)
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // The raw YUV frame is first encoded as JPEG at quality 90 over its full
                    // rectangle, because BitmapFactory decodes encoded images, not raw YUV.
                    yuvImage.compressToJpeg(rect, 90, byteArrayOutputStream)
                    val byteArray = byteArrayOutputStream.toByteArray()
                    val options = BitmapFactory.Options()
                    // inSampleSize 2 halves each dimension, so a 1280x720 frame decodes to
                    // 640x360.
                    options.inSampleSize = 2
                    var decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
                    val rotationDegrees = previewFrame.rotation
                    // A new bitmap is built only for non-zero rotation. A 90-degree turn of
                    // 640x360 gives 360x640.
                    if (rotationDegrees != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotationDegrees.toFloat())
                        decodeByteArray = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.width, decodeByteArray.height, matrix, false)
                    }
                    try {
                        // A uniquely named barcodeimage*.jpg is written to the activity cache
                        // directory at quality 100. An IOException leaves absolutePath null, so
                        // the image-path extra is omitted.
                        val createTempFile = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        val fileOutputStream = FileOutputStream(createTempFile)
                        decodeByteArray.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                        fileOutputStream.close()
                        absolutePath = createTempFile.absolutePath
                    } catch (e: IOException) {
                        e.toString()
                    }
                }
                // The intent uses the ZXing scan action and its SCAN_RESULT extra names. Text and
                // format are always set; the other extras are added only when present.
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288)
                intent.putExtra("SCAN_RESULT", update.result.text)
                val result = update.result
                intent.putExtra("SCAN_RESULT_FORMAT", result.format.toString())
                val rawBytes = result.rawBytes
                // Raw bytes are attached only when they are non-null and non-empty.
                if (rawBytes != null && rawBytes.size > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }
                val resultMetadata = result.resultMetadata
                // Each metadata entry is optional. The casts require ORIENTATION to be a Number
                // and ERROR_CORRECTION_LEVEL a String, while the UPC/EAN extension is sent as its
                // toString.
                if (resultMetadata != null) {
                    if (resultMetadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", resultMetadata[ResultMetadataType.UPC_EAN_EXTENSION].toString())
                    }
                    val orientation = resultMetadata[ResultMetadataType.ORIENTATION] as Number?
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val errorCorrection = resultMetadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    if (errorCorrection != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrection)
                    }
                    val byteSegments = resultMetadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    if (byteSegments != null) {
                        // Segments are numbered from 0 in iteration order, so two segments become
                        // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                        var i = 0
                        for (segment in byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$i", segment)
                            i++
                        }
                    }
                }
                if (absolutePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", absolutePath)
                }
                // The intent is set as the activity result before session.finish() is called.
                activity.setResult(-1, intent)
                session.finish()
            }
        }
    }
}
