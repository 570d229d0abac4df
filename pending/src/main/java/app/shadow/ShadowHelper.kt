/*
 * Keeps a view's rounded-corner clipping, background fill, gradient and border in step with the
 * settings held in its fields. Callers set the fields, then call updateOutline for clipping,
 * applyFill or applyGradient for the background, and applyBorder for the foreground. Fill and
 * gradient each live in their own ShadowDrawable layer of one shared LayerDrawable, which
 * applyBackground installs as the view background. Every drawable built here gets the helper's
 * host, and gets outlinePath when shape is non-empty.
 */
package app.shadow

import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import app.drawable2.BorderStyle
import app.drawable2.ShadowDrawable
import jalderel.render.RenderContext
import app.ui.pager.dpToPxInt
import app.ui.pager.parseColor
import java.lang.ref.WeakReference

/** Applies fill, gradient, border and outline clipping to a target view. */
class ShadowHelper(targetView: View) {

    val outlinePath by lazy { Path() }

    val outlineRect by lazy { RectF() }

    val paint by lazy { Paint() }

    val layerDrawable by lazy { LayerDrawable(arrayOfNulls<Drawable>(0)) }

    var gradient = ""

    /**
     * -1 means no single radius, so cornerRadii decides whether corners are rounded.
     */
    var cornerRadius = -1f

    var strokeColor = ""

    var borderSpec = ""

    var enabled = true

    var matrix: Matrix? = null
        set(matrix) {
            // Setting an equal value does nothing; any change redraws the view if it is still
            // alive.
            if (field == matrix) return
            field = matrix
            targetViewRef.get()?.invalidate()
        }

    var color = 0

    var surfaceSpec = ""

    var outlineEnabled = true

    var shape = ""

    var cornerRadii: FloatArray? = null

    var translationX = 0f

    var translationY = 0f

    var elevation = 0

    var rotation = 0f

    var storedForeground: Drawable? = null

    /**
     * When true, applyBorder works on storedForeground and leaves the view's own foreground alone.
     */
    var keepForeground = false

    /**
     * Built on first read and then kept: if no radius is set at that moment the value stays null,
     * and later radius changes never create a provider.
     */
    private val outlineProvider = lazy(LazyThreadSafetyMode.NONE) {
        if (cornerRadius == -1f && cornerRadii?.any { it > 0f } != true) null
        else ShadowOutlineProvider(helper = this)
    }

    /**
     * Weak, so the helper does not keep the view alive; methods that touch the view return early
     * once it is gone.
     */
    val targetViewRef: WeakReference<View> = WeakReference(targetView)

    /**
     * Null when the view's context is not a RenderContext.
     */
    val host: RenderContext? = targetView.context as? RenderContext

    fun updateOutline() {
        val targetView = targetViewRef.get() ?: return

        val cornerRadius = cornerRadius
        val cornerRadii = cornerRadii

        // Without a single radius there is nothing to clip to.
        val isValidCornerRadius = when {
            // Example: cornerRadius -1 with all radii 0 gives false and clipping is switched off;
            // any other cornerRadius, even 0, counts as valid.
            cornerRadius == -1f -> {
                cornerRadii?.any { it > 0 } ?: false
            }
            else -> true
        }

        if (!this.outlineEnabled || this.rotation != 0f || this.shape.isNotEmpty() || !isValidCornerRadius) {
            targetView.outlineProvider = null
            targetView.clipToOutline = false
            targetView.invalidate()
        } else {
            val provider = this.outlineProvider.value
            targetView.outlineProvider = provider
            // clipToOutline follows whether the lazy provider exists.
            targetView.clipToOutline = provider != null
            targetView.invalidate()
        }
    }

    fun applyFill() {
        // A fixed layer id lets repeated calls find and reuse the same layer instead of stacking
        // new ones.
        val globalBackgroundId = 1

        var backgroundLayer = layerDrawable.findDrawableByLayerId(globalBackgroundId)
        if (backgroundLayer == null) {
            backgroundLayer = ShadowDrawable().apply { host = this@ShadowHelper.host }
            // Layers draw in the order they were added, so whichever of applyFill and
            // applyGradient runs first lies underneath.
            layerDrawable.setId(layerDrawable.addLayer(backgroundLayer), globalBackgroundId)
        }

        backgroundLayer as ShadowDrawable
        backgroundLayer.setColor(color)
        backgroundLayer.setStrokeColor(strokeColor)
        backgroundLayer.matrix = if (shape.isNotEmpty()) outlinePath else null
        backgroundLayer.prepare()
        backgroundLayer.commit()

        applyBackground()
    }

    fun applyGradient() {
        val globalEditorId = 2

        var editorLayer = layerDrawable.findDrawableByLayerId(globalEditorId)
        if (editorLayer == null) {
            editorLayer = ShadowDrawable().apply { host = this@ShadowHelper.host }
            layerDrawable.setId(layerDrawable.addLayer(editorLayer), globalEditorId)
        }

        editorLayer as ShadowDrawable

        this.gradient.also {
            // An unchanged spec skips parsing, so repeated calls only refresh stroke and shape.
            if (editorLayer.gradientSpec == it) return@also

            if (it == "") {
                // An empty spec resets the layer to two transparent colors.
                editorLayer.setColors(intArrayOf(0x0, 0x0))
            } else {
                val gradient = ShadowDrawable.parseLinearGradient(spec = it)

                editorLayer.setOrientation(gradient.first)

                // Only from API 29 (Q) is the third value of the parsed result passed along with
                // the colors.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    editorLayer.setColors(gradient.second, gradient.third)
                }
                else {
                    editorLayer.setColors(gradient.second)
                }
            }

            editorLayer.gradientSpec = it
        }

        editorLayer.setStrokeColor(this.strokeColor)
        editorLayer.matrix = if (shape.isNotEmpty()) outlinePath else null
        editorLayer.prepare()
        editorLayer.commit()

        applyBackground()
    }

    fun applyBorder() {
        val targetView = targetViewRef.get() ?: return

        val original = if (keepForeground) storedForeground else targetView.foreground

        val updated = (original ?: ShadowDrawable()) as ShadowDrawable

        updated.host = host

        borderSpec.also {
            // Parsing runs only when the spec changed; a spec without exactly three parts leaves
            // the border as it was and is not recorded, so the next call tries again.
            if (updated.borderSpec == it) return@also

            // Expected form: "width style color"
            val parts = it.split(' ')

            if (parts.size != 3) return@also

            // Example: "2 dashed #FF0000" gives width dpToPxInt(host, 2f), DASHED style and
            // parseColor("#FF0000"); an unknown style word falls back to SOLID.
            updated.borderWidth = dpToPxInt(updated.host, parts[0].toFloat())
            updated.borderStyle = when (parts[1]) {
                "solid" -> BorderStyle.SOLID
                "dashed" -> BorderStyle.DASHED
                "dotted" -> BorderStyle.DOTTED
                else -> BorderStyle.SOLID
            }
            updated.borderColor = parseColor(parts[2])

            updated.commit()

            updated.borderSpec = it
        }

        updated.setStrokeColor(strokeColor)
        updated.view = targetView
        updated.useViewBounds = true
        updated.matrix = if (shape.isNotEmpty()) outlinePath else null
        updated.prepare()
        updated.commit()

        // An existing drawable was changed in place and only needs a redraw; a new one must be
        // installed or stored.
        if (original != null) {
            targetView.invalidate()
        } else {
            if (keepForeground) {
                storedForeground = updated
            } else {
                targetView.foreground = updated
            }
        }
    }

    fun applyBackground() {
        val targetView = targetViewRef.get() ?: return
        // The layer drawable is assigned once; later layer changes happen in place and only need a
        // redraw.
        if (targetView.background != layerDrawable) {
            targetView.background = layerDrawable
        } else {
            targetView.invalidate()
        }
    }
}
