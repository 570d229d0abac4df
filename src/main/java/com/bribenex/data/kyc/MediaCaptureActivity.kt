/*
 * Runs a single camera capture or album pick and reports the outcome as a CaptureResult by calling
 * complete on e.a_3. onCreate picks the path from EXTRA_SOURCE; the camera path asks for
 * permission first, then launchCamera has the camera app write into a cache file shared through
 * FileProvider. onActivityResult turns the returned image into downscaled, EXIF-rotated JPEG bytes
 * via encodeScaledJpeg. Every normal exit passes through finishWithResult, which sets
 * resultDelivered so that onDestroy reports Abandoned only when nothing was delivered.
 */
package com.bribenex.data.kyc

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.kyc2.CaptureResult
import com.bumptech.glide.e
import java.io.File

/**
 * Invisible activity that runs a camera capture or an album pick, chosen by the
 * [EXTRA_SOURCE] extra, and hands the outcome to the pending receiver held in [e.a_3].
 */
class MediaCaptureActivity : Activity() {

    /**
     * Only finishWithResult sets this. It is not saved in the bundle, so a recreated instance
     * starts at false.
     */
    private var resultDelivered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No enter/exit animation.
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
        // A recreated instance waits for the pending result instead of launching again.
        if (savedInstanceState != null) return
        // A missing or unknown source value falls to the else branch and finishes at once with
        // Cancelled.
        when (intent.getStringExtra(EXTRA_SOURCE)) {
            SOURCE_CAMERA -> {
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    launchCamera()
                } else {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), REQ_CAMERA_PERMISSION)
                }
            }
            SOURCE_ALBUM -> {
                // On API 33 and above the system photo picker is used. Older versions use a
                // GET_CONTENT chooser limited to image types. Both return the chosen item as
                // data.data, which onActivityResult reads.
                val picker = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent(MediaStore.ACTION_PICK_IMAGES)
                } else {
                    Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                }
                @Suppress("DEPRECATION")
                startActivityForResult(picker, REQ_PICK_ALBUM)
            }
            else -> finishWithResult(CaptureResult.Cancelled)
        }
    }

    private fun launchCamera() {
        val authority = "$packageName$FILE_PROVIDER_SUFFIX"
        // The same fixed cache file name is rebuilt in onActivityResult and onDestroy, so all
        // three places must change together.
        val photoFile = File(cacheDir, "acme_id_capture.jpg")
        val photoUri = FileProvider.getUriForFile(this, authority, photoFile)
        // With EXTRA_OUTPUT set, the camera app writes the image to photoUri, and the grant flags
        // let that app write and read through the URI.
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        @Suppress("DEPRECATION")
        try {
            startActivityForResult(capture, REQ_CAPTURE_CAMERA)
        } catch (e: ActivityNotFoundException) {
            finishWithResult(CaptureResult.Cancelled)
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            // Any non-OK result is reported as abandoned.
            finishWithResult(CaptureResult.Abandoned)
            return
        }
        // A null here, from an unknown request code, a missing picked URI or an undecodable image,
        // becomes Cancelled below.
        val result = when (requestCode) {
            REQ_CAPTURE_CAMERA -> {
                // Reads back the photo the camera wrote to the capture file.
                encodeScaledJpeg { contentResolver.openInputStream(FileProvider.getUriForFile(this, "$packageName$FILE_PROVIDER_SUFFIX", File(cacheDir, "acme_id_capture.jpg"))) }
            }
            REQ_PICK_ALBUM -> {
                data?.data?.let { pickedUri ->
                    encodeScaledJpeg { contentResolver.openInputStream(pickedUri) }
                }
            }
            else -> null
        }
        finishWithResult(result ?: CaptureResult.Cancelled)
    }

    @Deprecated("Platform permission callback")
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQ_CAMERA_PERMISSION) return
        // An empty grantResults, as when the request is interrupted, makes firstOrNull return null
        // and counts as a denial.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else {
            finishWithResult(CaptureResult.Cancelled)
        }
    }

    private fun finishWithResult(result: CaptureResult) {
        // Mark first so onDestroy's Abandoned fallback never overwrites this result.
        resultDelivered = true
        e.a_3?.complete(result)
        // Once cleared, any later complete call here or in onDestroy finds null and does nothing.
        e.a_3 = null
        finish()
        // Suppress the dismiss animation.
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }

    /**
     * Reports Abandoned when the activity goes away without having delivered a
     * result, and deletes the camera capture file on every exit path. A configuration
     * change does neither, since the recreated instance receives the pending result.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isChangingConfigurations) return
        if (!resultDelivered) {
            e.a_3?.complete(CaptureResult.Abandoned)
            e.a_3 = null
        }
        File(cacheDir, "acme_id_capture.jpg").delete()
    }

    companion object {
        const val EXTRA_SOURCE = "source"
        const val SOURCE_CAMERA = "CAMERA"
        const val SOURCE_ALBUM = "ALBUM"

        private const val FILE_PROVIDER_SUFFIX = ".bribenex.captures"

        private const val REQ_CAMERA_PERMISSION = 193
        private const val REQ_CAPTURE_CAMERA = 194
        private const val REQ_PICK_ALBUM = 195

        private const val MAX_EDGE_PX = 1600
        private const val JPEG_QUALITY = 85

        /**
         * Decodes at a power-of-two sample size so that neither edge exceeds
         * [MAX_EDGE_PX], rotates per EXIF, then encodes JPEG at [JPEG_QUALITY].
         * Returns null if the source can't be opened/decoded.
         */
        private fun encodeScaledJpeg(source: () -> java.io.InputStream?): CaptureResult? {
            // source is called up to three times (bounds, pixels, EXIF), because use closes each
            // stream, so it must return a fresh stream on every call.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            (source() ?: return null).use { BitmapFactory.decodeStream(it, null, bounds) }
            // BitmapFactory sets outWidth to -1 when the data can't be decoded, so non-image input
            // stops here.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

            var sample = 1
            // For a 4000x3000 photo, 4000 > 1600 raises the sample to 2, then 2000 > 1600 raises
            // it to 4, and at 1000x750 the loop stops. With integer division a 3200-pixel edge
            // stops at 2, since 1600 is not greater than the limit.
            while (bounds.outWidth / sample > MAX_EDGE_PX || bounds.outHeight / sample > MAX_EDGE_PX) {
                sample *= 2
            }
            val decoded = BitmapFactory.Options().apply { inSampleSize = sample }
            // inSampleSize makes the decoder skip pixels, so the full-size bitmap is never held in
            // memory.
            val decodedBitmap = source()?.use { BitmapFactory.decodeStream(it, null, decoded) } ?: return null

            val rotated = (source() ?: return null).use { rotateByExif(decodedBitmap, it) }
            val out = java.io.ByteArrayOutputStream()
            rotated.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)
            // When no rotation happened, both names refer to the same bitmap, so it must not be
            // recycled.
            if (rotated !== decodedBitmap) decodedBitmap.recycle()
            return CaptureResult.ImageResult(out.toByteArray())
        }

        private fun rotateByExif(bitmap: Bitmap, stream: java.io.InputStream): Bitmap {
            // If ExifInterface can't parse the stream, runCatching yields null, which maps to 0
            // degrees. Mirrored orientations also map to 0, so the bitmap is returned unchanged.
            val orientation = runCatching { ExifInterface(stream) }.getOrNull()
                ?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            val degrees = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
            if (degrees == 0f) return bitmap
            val matrix = Matrix().apply { postRotate(degrees) }
            // Passing true smooths the rotated pixels. For 90 and 270 degrees the width and height
            // come out swapped.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
    }
}
