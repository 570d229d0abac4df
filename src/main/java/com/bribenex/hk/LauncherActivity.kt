/*
 * Forwards straight to JalderelRenderActivity and then finishes itself. If the launching intent's
 * extras contain "google.message_id", the string extras that are not reserved keys are packed into
 * one JSON object and passed along as "bribenex.push.payload". Otherwise the target starts with no
 * payload.
 */
package com.bribenex.hk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.device.PayloadKeyFilter
import app.push.PushNotificationHelper
import org.json.JSONObject

/**
 * 启动页：转发到 [JalderelRenderActivity]；
 * 若由推送消息拉起，则把推送的自定义参数以 JSON 形式一并带过去。
 */
class LauncherActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val hostIntent = intent
        val krIntent = Intent(this, JalderelRenderActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK,
            )
        }

        val role = PushNotificationHelper.PUSH_CHANNELS

        if (hostIntent != null) {
            // Non-string values are dropped because getString returns null for them.
            hostIntent.extras?.takeIf { it.containsKey("google.message_id") }?.let { bundle ->
                // 只保留非保留字段且值为字符串的参数
                val entries = bundle.keySet()
                    .filter { !PayloadKeyFilter.isReservedKey(it) }
                    .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
                // With no entries, no extra is added at all, so the target never gets an empty
                // JSON object.
                if (entries.isNotEmpty()) {
                    val payload = JSONObject()
                    for ((key, value) in entries) {
                        payload.put(key, value)
                    }
                    krIntent.putExtra("bribenex.push.payload", payload.toString())
                }
            }
        }

        startActivity(krIntent)
        finish()
        // Passing 0, 0 after finish turns off the transition animation, so the hop through this
        // screen is not seen.
        overridePendingTransition(0, 0)
    }
}
