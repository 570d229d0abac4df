/*
 * Runs ImageFetcher.fetch for the album on a background coroutine and plays the system around it.
 * It starts the MediaCaptureActivity the fetch asked for, answers the picker that activity opened,
 * and idles the main looper so the answer reaches the waiting fetch. Each case then awaits the
 * CaptureResult: a scaled JPEG, an image taken by a recreated activity, or Abandoned.
 */
package com.bribenex.data.kyc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.image.loader.ImageFetcher
import app.kyc2.CaptureResult
import app.kyc2.CaptureSource
import app.model.AppDispatchers
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kyc.EnvelopeContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaCaptureActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val fetcher = ImageFetcher(EnvelopeContext(app, AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main)))

    /** Plays the system: starts the capture activity the app asked for and returns its controller. */
    private fun startRequestedController(): ActivityController<MediaCaptureActivity> {
        var intent: Intent? = null
        // Polls every 10 ms, idling the main looper each time so the fetch's request to start the
        // activity can run; nextStartedActivity stays null until then.
        while (intent == null) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(app).nextStartedActivity
        }
        // setup takes the activity through create, start and resume, after which its picker is
        // already open.
        return Robolectric.buildActivity(MediaCaptureActivity::class.java, intent).setup()
    }

    private fun startRequested(): Activity = startRequestedController().get()

    @Test
    fun anImagePickedFromTheAlbumComesBackAsAScaledJpeg() = runBlocking {
        val picked = File(app.cacheDir, "picked.png")
        ImageIO.write(BufferedImage(3200, 1000, BufferedImage.TYPE_INT_RGB), "png", picked)
        // Run on Default so this runBlocking thread stays free to drive the main looper while the
        // fetch waits.
        val capture = async(Dispatchers.Default) { fetcher.fetch(CaptureSource.ALBUM) }

        val activity = startRequested()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // receiveResult matches the answer to the picker by its intent.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        shadowOf(Looper.getMainLooper()).idle()

        val bytes = (capture.await() as CaptureResult.ImageResult).bytes
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the PNG came back re-encoded.
        assertEquals(0xFF.toByte() to 0xD8.toByte(), bytes[0] to bytes[1])
        // 3200 px wide is halved to stay within 1600.
        val image = ImageIO.read(bytes.inputStream())
        // The height halves with the width, 1000 to 500, keeping the 3.2 to 1 shape.
        assertEquals(1600 to 500, image.width to image.height)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anImagePickedWhileThePhoneTurnedStillComesBack() = runBlocking {
        val picked = File(app.cacheDir, "turned.png")
        ImageIO.write(BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", picked)
        val capture = async(Dispatchers.Default) { fetcher.fetch(CaptureSource.ALBUM) }

        val controller = startRequestedController()
        val picker = shadowOf(controller.get()).nextStartedActivityForResult
        // The page made anew waits for the picker it already opened and takes its answer.
        controller.recreate()
        // The answer goes by the picker's request code to the new instance, since the first one is
        // gone.
        shadowOf(controller.get()).callOnActivityResult(picker.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(capture.await() is CaptureResult.ImageResult)
    }

    @Test
    fun leavingThePickerWithoutAnImageIsAbandoned() = runBlocking {
        val capture = async(Dispatchers.Default) { fetcher.fetch(CaptureSource.ALBUM) }
        val activity = startRequested()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CaptureResult.Abandoned, capture.await())
    }
}
