/*
 * Stand-in for the page framework's router module (the framework is not served by any registry): a
 * page opens and closes pages through it, and it hands each call on to the app's router adapter with
 * the activity in front.
 */
package app.router

import com.bribenex.hk.adapter.KRRouterAdapter
import com.bumptech.glide.c_2
import json.JsonBuilder
import org.json.JSONObject
import pager.Module

class RouterModule : Module() {
    /** Opens page [pageName] with [pageData] as its parameters. */
    fun openPage(pageName: String, pageData: JsonBuilder?) {
        val activity = c_2.b?.get() ?: return
        KRRouterAdapter.openPage(activity, pageName, pageData?.toJSONObject() ?: JSONObject())
    }

    /** Runs the router's native [method]: "closePage" closes the page in front. */
    fun callNative(method: String, params: Any?, sync: Boolean): Any? {
        val activity = c_2.b?.get() ?: return null
        when (method) {
            "closePage" -> KRRouterAdapter.closePage(activity)
        }
        return null
    }
}
