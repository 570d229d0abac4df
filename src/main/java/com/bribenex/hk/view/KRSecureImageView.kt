/*
 * Shows an image with rounded corners inside a Kuikly-rendered page, from either a base64
 * `data:image/` URI or an HTTPS URL. Setting the `src` prop runs `load`, which first drops any
 * previous image and pending request, then picks the decoder by prefix or scheme. Local data URIs
 * are decoded synchronously. HTTPS images come through Glide with both caches turned off. Each
 * outcome is reported through the success or error callback set by the other two props.
 */
package com.bribenex.hk.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.Base64
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.kuikly.core.render.android.export.IKuiklyRenderViewExport

class KRSecureImageView(context: Context) : ImageView(context), IKuiklyRenderViewExport {
    private var loadSuccessCallback: ((Any?) -> Unit)? = null
    private var loadErrorCallback: ((Any?) -> Unit)? = null
    private var glideTarget: CustomTarget<Drawable>? = null

    override val reusable: Boolean
        get() = false

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
        isLongClickable = false
        // The radius is in dp scaled by density, so 12 dp on a density-3 screen gives 36 px; the
        // outline provider and clipToOutline then clip the image itself to these corners.
        background = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            cornerRadius = resources.displayMetrics.density * IMAGE_RADIUS_DP
        }
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = true
    }

    override fun setProp(propKey: String, propValue: Any): Boolean {
        return when (propKey) {
            "src" -> {
                // A non-String value becomes null here and is reported as a load error.
                load(propValue as? String)
                true
            }

            "loadSuccess" -> {
                // A value that fails this cast leaves the callback null, so later loads report
                // nothing.
                loadSuccessCallback = propValue as? ((Any?) -> Unit)
                true
            }

            "loadError" -> {
                loadErrorCallback = propValue as? ((Any?) -> Unit)
                true
            }

            else -> super.setProp(propKey, propValue)
        }
    }

    override fun onDestroy() {
        clearImage()
        loadSuccessCallback = null
        loadErrorCallback = null
        super.onDestroy()
    }

    private fun clearImage() {
        // The field is nulled before clearing, so a later call never clears the same target twice.
        val target = glideTarget
        glideTarget = null
        if (target != null) {
            Glide.with(context.applicationContext).clear(target)
        }
        // Also removes bitmaps set from data URIs, which have no Glide target to clear.
        setImageDrawable(null)
    }

    private fun load(src: String?) {
        // Cancels the previous request so its late result cannot replace the new image.
        clearImage()
        if (src.isNullOrBlank()) {
            notifyError()
            return
        }
        when {
            src.startsWith(DATA_IMAGE_PREFIX) -> loadDataUri(src)
            // 仅允许 HTTPS：阻断 HTTP 明文与 file://、content:// 等加载
            src.isHttps() -> loadHttps(src)
            else -> notifyError()
        }
    }

    /**
     * A URI without a scheme gives null, which compares unequal, so it is rejected.
     */
    private fun String.isHttps(): Boolean = runCatching {
        Uri.parse(this).scheme.equals("https", ignoreCase = true)
    }.getOrDefault(false)

    private fun loadDataUri(dataUri: String) {
        val bitmap = runCatching {
            // No comma, invalid base64 or bytes that are not an image all end in a null bitmap and
            // an error callback.
            val base64 = dataUri.substringAfter(',', missingDelimiterValue = "")
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }.getOrNull()
        if (bitmap != null) {
            setImageBitmap(bitmap)
            notifySuccess()
        } else {
            notifyError()
        }
    }

    private fun loadHttps(url: String) {
        val target = object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                setImageDrawable(resource)
                notifySuccess()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                setImageDrawable(null)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                setImageDrawable(null)
                notifyError()
            }
        }
        // Kept so the next `load` or `onDestroy` can cancel this request.
        glideTarget = target
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(target)
    }

    private fun notifySuccess() {
        // Callbacks always receive an empty map, never details of the image or the failure.
        loadSuccessCallback?.invoke(emptyMap<String, Any>())
    }

    private fun notifyError() {
        loadErrorCallback?.invoke(emptyMap<String, Any>())
    }

    companion object {
        const val VIEW_NAME = "KRSecureImageView"
        private const val DATA_IMAGE_PREFIX = "data:image/"
        private const val IMAGE_RADIUS_DP = 12f
    }
}
