/*
 * Asks for the camera permission from a short-lived activity and hands the outcome to
 * WebPermissionBridge. If the permission is already held, it reports true and closes right away.
 * Otherwise it asks the system and reports the first grant result. The completed flag stops
 * onDestroy from reporting a second result after finishWith has run.
 */
package com.bribenex.hk.view

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle

// 摄像头权限中转页：以前台 Activity 请求系统摄像头授权，结果经 WebPermissionBridge 回传回调。
//   进出均关闭转场动画。
class WebPermissionActivity : Activity() {

    private var completed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            finishWith(true)
        } else if (savedInstanceState == null) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), RC_PERMISSION)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 未出结果即被销毁时也回传拒绝，保证回调不悬空，下一轮请求才能再登记
        if (!completed && !isChangingConfigurations) WebPermissionBridge.complete(false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != RC_PERMISSION) return
        // An empty grantResults array, as when the request is interrupted, counts as a denial.
        val granted = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        finishWith(granted)
    }

    private fun finishWith(granted: Boolean) {
        completed = true
        WebPermissionBridge.complete(granted)
        finish()
        // Repeated after finish so the closing transition is also suppressed.
        overridePendingTransition(0, 0)
    }

    private companion object {
        const val RC_PERMISSION = 196
    }
}
