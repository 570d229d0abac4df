/*
 * When both d_2.b and d_2.c are set, it saves the time of the crash as "last_crash_at". It then
 * reports the throwable under "jalderel_render" and logs its stack trace.
 */
package com.bribenex.hk.adapter

import android.util.Log
import app.log.ErrorReporter
import bridge.CrashHandler
import com.bumptech.glide.d_2

object KRUncaughtExceptionHandlerAdapter : CrashHandler {

    private const val TAG = "KRExceptionHandler"
    override fun uncaughtException(throwable: Throwable) {
        val store = d_2.b
        if (store != null) {
            val clock = d_2.c
            if (clock != null) {
                val now = clock.currentEpochMillis()
                // 记录最近一次崩溃时间，写入失败时忽略
                runCatching { store.putLong("last_crash_at", now) }
            }
        }
        // This report still runs when the timestamp is skipped or its write fails.
        ErrorReporter.report("jalderel_render", throwable)
        Log.e(TAG, "KR error: ${throwable.stackTraceToString()}")
    }
}
