/*
 * Wraps a content ImageElement that fills the frame and can layer a second ImageElement behind it
 * as a placeholder image. Property changes go to the parent first and then to the content view.
 * The placeholder key creates, replaces or removes the placeholder, and resize is also passed to
 * it. Layout params set on the wrapper are copied to both children, and method calls reach only
 * the content view.
 */
package app.dispatch

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.pager.LayoutUtils
import java.security.NoSuchAlgorithmException

class PlaceholderImageView(context: Context) : NodeFilterTarget(context) {
    /**
     * Null whenever no placeholder is shown.
     */
    @JvmField
    var placeholderView: ImageElement? = null
    /**
     * Last applied source, empty when none; setPlaceholder compares against it to skip repeated
     * sources.
     */
    @JvmField
    var placeholderSource = ""

    @JvmField
    var contentView: ImageElement = ImageElement(context)

    override val reusable: Boolean
        get() = false

    init {
        contentView.layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(contentView)
    }

    override fun call(method: String, params: String?, callback: ((Any?) -> Unit)?): Any? {
        return contentView.call(method, params, callback)
    }

    override fun resetProp(propKey: String): Boolean {
        super.resetProp(propKey)
        val result = contentView.resetProp(propKey)
        // Clearing the source as well means a later setProp with the same source builds the
        // placeholder again.
        if ("placeholder" == propKey) {
            placeholderView?.let { LayoutUtils.removeFromParent(it) }
            placeholderView = null
            placeholderSource = ""
            return true
        }
        return result
    }

    override fun setLayoutParams(layoutParams: ViewGroup.LayoutParams?) {
        super.setLayoutParams(layoutParams)
        if (layoutParams != null) {
            // Only width and height are copied; any margins in the given params do not reach the
            // children.
            contentView.layoutParams =
                FrameLayout.LayoutParams(layoutParams.width, layoutParams.height)
            placeholderView?.layoutParams =
                FrameLayout.LayoutParams(layoutParams.width, layoutParams.height)
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun setProp(propKey: String, propValue: Any): Boolean {
        var result = super.setProp(propKey, propValue)
        // Because of short-circuiting, the content view never sees a prop that the parent already
        // handled.
        result = result || contentView.setProp(propKey, propValue)
        when (propKey) {
            "resize" -> {
                // Without a placeholder, control falls through to the same result.
                placeholderView?.let {
                    it.setProp(propKey, propValue)
                    return result
                }
            }
            "placeholder" -> {
                setPlaceholder(propValue as String)
                // Reports the prop as handled even when the source did not change.
                return true
            }
        }
        return result
    }

    private fun setPlaceholder(source: String) {
        // Setting "a" twice adds a view only once; the second call does nothing.
        if (placeholderSource != source) {
            placeholderSource = source
            placeholderView?.let { LayoutUtils.removeFromParent(it) }
            if (source.isNotEmpty()) {
                // Size and scale type are copied once at creation and are not kept in sync later.
                val element = ImageElement(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        LayoutUtils.getLayoutWidth(this@PlaceholderImageView),
                        LayoutUtils.getLayoutHeight(this@PlaceholderImageView)
                    )
                    scaleType = contentView.scaleType
                    setProp("src", source)
                }
                // Index 0 puts the placeholder below the content view in drawing order.
                addView(element, 0)
                placeholderView = element
            } else {
                placeholderView?.let { LayoutUtils.removeFromParent(it) }
                placeholderView = null
                placeholderSource = ""
            }
        }
    }
}
