package com.bribenex.hk.view

// 摄像头授权结果中转：中转 Activity 拿到系统授权结果后经此回填登记的回调。
//   全局单槽，同一时刻只允许一个在途请求。
object WebPermissionBridge {

    private var pending: ((Boolean) -> Unit)? = null

    /** 登记本轮请求回调；已有在途请求时返回 false。 */
    fun begin(onResult: (Boolean) -> Unit): Boolean {
        if (pending != null) return false
        pending = onResult
        return true
    }

    /** 中转 Activity 回传授权结果；无在途请求时为 no-op。 */
    fun complete(granted: Boolean) {
        // The slot clears only after the callback returns, so a begin() made inside the callback
        // returns false.
        pending?.invoke(granted)
        pending = null
    }
}
