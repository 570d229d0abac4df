package app.about

/** 应用更新拦截状态。 */
data class AppUpdateGateState(
    val blocked: Boolean = false,
    val softPrompt: Boolean = false,
    val latestVersion: String? = null,
    val updateUrl: String? = null,
    // 「立即更新」的打开进度与打开失败标记。
    val opening: Boolean = false,
    val openFailed: Boolean = false,
)
