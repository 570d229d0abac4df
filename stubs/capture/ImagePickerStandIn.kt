/*
 * Stand-in for the phone's camera app and photo picker (not part of the app): where no system
 * picker can be had, the device runner starts this for the camera or album intents that
 * MediaCaptureActivity sends. It answers with the image file the run names in the system property
 * "device.image" (or the environment variable DEVICE_IMAGE), as the system would: into the
 * camera's EXTRA_OUTPUT, or as the picked content's Uri. Without such a file it is cancelled.
 */
package capture

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import java.io.File

class ImagePickerStandIn : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = (System.getProperty("device.image") ?: System.getenv("DEVICE_IMAGE"))?.let(::File)?.takeIf { it.isFile }
        if (image == null) {
            setResult(RESULT_CANCELED)
        } else if (intent.action == MediaStore.ACTION_IMAGE_CAPTURE) {
            @Suppress("DEPRECATION")
            val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
            output?.let { contentResolver.openOutputStream(it)?.use { out -> out.write(image.readBytes()) } }
            setResult(if (output != null) RESULT_OK else RESULT_CANCELED)
        } else {
            val picked = File(cacheDir, "picked-" + image.name).also { image.copyTo(it, overwrite = true) }
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        }
        finish()
    }

    companion object {
        /** Whether [intent] is one this stand-in answers. */
        @JvmStatic
        fun answers(intent: Intent): Boolean = intent.component == null && intent.action in setOf(
            MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_PICK_IMAGES, Intent.ACTION_GET_CONTENT,
        )
    }
}
