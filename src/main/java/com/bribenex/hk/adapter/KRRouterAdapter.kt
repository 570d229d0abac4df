/*
 * Closes a page by finishing its activity. A reserved page name opens on the UI thread of a live
 * JalderelRenderActivity. Any other name, or a case with no usable activity, goes to
 * AddressFormHelper.openJalderelPage.
 */
package com.bribenex.hk.adapter

import android.app.Activity
import android.content.Context
import app.cardapply.ui.AddressFormHelper
import app.page.PageOpenTask
import bridge.RouterBridge
import com.bumptech.glide.c_2
import com.bribenex.hk.JalderelRenderActivity
import org.json.JSONObject

object KRRouterAdapter : RouterBridge {

    override fun closePage(context: Context) {
        (context as? Activity)?.finish()
    }

    override fun openPage(context: Context, pageName: String, pageData: JSONObject) {
        // The value from c_2.b comes first; the passed context is used only when that value is
        // null.
        val anchor: Activity? = (c_2.b?.get() as Activity?)
            ?: (context as? Activity)

        val activity = anchor as? JalderelRenderActivity

        if (pageName in JalderelRenderActivity.reservedPages &&
            activity != null && !activity.isFinishing && !activity.isDestroyed
        ) {
            activity.runOnUiThread(
                PageOpenTask(5, activity, pageData, pageName),
            )
            return
        }

        AddressFormHelper.openJalderelPage(context, pageName, pageData)
    }
}
