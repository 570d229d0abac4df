/*
 * Stand-in for the page framework's log (the framework is not served by any registry): writes to the
 * Android log.
 */
package com.tencent.kuikly.core.log

import android.util.Log

object KLog {
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
