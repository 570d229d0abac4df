/*
 * Stand-ins for three of the page framework's render views (the framework is not served by any
 * registry; the app's pages are compose pages and make no such views): a plain view, a text view and
 * a scroll view with its child list. They lay nothing out.
 */
package app.dispatch

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

open class NodeFilterTarget(context: Context) : FrameLayout(context)

open class LabelView(context: Context) : TextView(context)

open class AppScrollView(context: Context) : FrameLayout(context) {
    var childViews: MutableList<View> = ArrayList()
}
