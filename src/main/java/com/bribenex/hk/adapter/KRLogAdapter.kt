/*
 * Sends the bridge's info, debug and error logs to Android Log under the caller's tag, and reports
 * async logging as enabled.
 */
package com.bribenex.hk.adapter

import android.util.Log
import bridge.LogSink

object KRLogAdapter: LogSink {
    override fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun getAsyncLogEnable(): Boolean = true
}
