/*
 * Stand-in for the page framework's list render view (the framework is not served by any registry;
 * the app's pages are compose pages and make no such view): a plain view with the member, under the
 * shrinker's name, that the code in the build uses. It lays nothing out.
 */
package com.tencent.kuikly.core.render.android.expand.component.list

import android.content.Context
import android.widget.FrameLayout
import app.list.overscroll.OverScrollOffset

open class KRRecyclerView(context: Context) : FrameLayout(context) {
    /** The list's over-scroll handler (the app's OverScrollController, not in the build yet); null until one is set. */
    @JvmField
    var Z0: OverScrollHandler? = null

    /** What the list asks of its over-scroll handler. */
    interface OverScrollHandler {
        fun applyOffset(offset: OverScrollOffset)
    }
}
