/*
 * Stand-in for the page framework's render-view interface (the framework is not served by any
 * registry): a native view that the framework can create, set properties on, call and destroy. The
 * defaults handle nothing, so a view handles only what it overrides.
 */
package com.tencent.kuikly.core.render.android.export

import android.view.View

interface IKuiklyRenderViewExport {
    /** Whether the framework may reuse this view for another node. */
    val reusable: Boolean
        get() = false

    fun view(): View = this as View

    /** Sets a property; true when the view handled it. */
    fun setProp(propKey: String, propValue: Any): Boolean = false

    fun resetProp(propKey: String): Boolean = false

    /** Runs a method the page calls on the view. */
    fun call(method: String, params: String?, callback: ((Any?) -> Unit)?): Any? = null

    fun onDestroy() {}

    fun resetShadow() {}
}
