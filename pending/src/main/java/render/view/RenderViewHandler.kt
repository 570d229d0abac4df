/*
 * Building a handler changes its export's view: width and height become zero, with new
 * LayoutParams when there are none, and a ViewGroup view also gets a LayoutChangeListener.
 */
package render.view

import android.view.ViewGroup
import render.export.ViewExport

/**
 * Holds a view export under its view name and resets the view's layout size.
 */
internal data class RenderViewHandler(val viewExport: ViewExport, val viewName: String) {
    init {
        val view = viewExport.view()
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(0, 0)
        } else {
            view.layoutParams.width = 0
            view.layoutParams.height = 0
        }
        (viewExport.view() as? ViewGroup)?.let { it.addOnLayoutChangeListener(LayoutChangeListener(it)) }
    }

    /**
     * Uses the same two properties that the generated equals compares: the name hash times 31,
     * plus the export hash.
     */
    override fun hashCode(): Int = viewName.hashCode() * 31 + viewExport.hashCode()

    override fun toString(): String = "RenderViewHandler(viewName=$viewName, viewExport=$viewExport)"
}
