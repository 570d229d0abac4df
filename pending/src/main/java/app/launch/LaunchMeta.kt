/*
 * Holds one launch's target page, elapsed time, cold and prewarm flags, plus optional page state,
 * launch source frame data and session info.
 */
package app.launch

import app.frametiming.FrameMeta
import app.page.PageState
import app.session.SessionInfo

/**
 * LaunchMeta - 应用启动事件的元数据。
 */
data class LaunchMeta(
    /** 目标页面名称 */
    val pageName: String,
    /** 启动耗时 */
    val spentTime: Long,
    /** 是否为冷启动 */
    val isColdLaunch: Boolean,
    val isPrewarm: Boolean,
    val pageState: PageState?,
    val launchSource: FrameMeta?,
    val sessionInfo: SessionInfo?,
) {
    /**
     * Prints only page name, time and cold flag; executeMode always prints 0.
     */
    override fun toString(): String = "[KRLaunchMeta] pageName: $pageName, spentTime: $spentTime, isColdLaunch: $isColdLaunch, executeMode: ${0}"
}
