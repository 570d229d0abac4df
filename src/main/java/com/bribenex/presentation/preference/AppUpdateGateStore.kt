/*
 * Decides when the app starts whether an update blocks entry or is offered as a prompt the user
 * can dismiss. StartIntent runs loadDismissedVersion through consume. Checked carries the fetch
 * result and a dismissed version, and reduce derives blocked, softPrompt, latestVersion and
 * updateUrl from checkAppVersion. ReloadIntent sets opening, which makes applyEffect open the URL,
 * and ForceToggleIntent ends that attempt as failed when enabled is false. DismissIntent hides the
 * soft prompt and passes the dismissed version to clearDismissedVersion.
 */
package com.bribenex.presentation.preference

import kotlinx.coroutines.CoroutineScope
import app.about.AppUpdateGateState
import app.about.Checked
import app.about.clearDismissedVersion
import app.about.DismissIntent
import app.about.ForceToggleIntent
import app.about.loadDismissedVersion
import app.about.ReloadIntent
import app.about.setUpdateGate
import app.about.StartIntent
import app.about.UpdateIntent
import app.cache.CacheMode
import app.language.AppSettings
import app.model.AppDispatchers
import app.network.result.Failure
import app.network.result.Success
import app.prefs.LanguageRepository
import com.bribenex.presentation.Store
import app.ui.pager.checkAppVersion
import legal.AppInfoProvider
import logging.Logger3

/**
 * App 进入前更新门禁 [Store]：启动一次拉取版本信息，判断是否阻断/提示；处理“更新”与“稍后”。
 */
class AppUpdateGateStore(
    val updateRepository: AppInfoProvider,
    val settings: AppSettings,
    val versionChecker: LanguageRepository,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<AppUpdateGateState, UpdateIntent, Any>(
    AppUpdateGateState(false, false, null, null, false, false),
    scope,
    dispatchers,
) {

    /** 本地版本号。 */
    val appVersion: String = "1.1.0"

    /**
     * After the base handling, an error ends any open attempt as failed. ForceToggleIntent(false)
     * sets openFailed only while opening is true.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        sendAction(ForceToggleIntent(false))
    }

    override fun reduce(state: AppUpdateGateState, intent: UpdateIntent): AppUpdateGateState = when (intent) {
        StartIntent -> state
        is Checked -> when (val r = intent.result) {
            is Success -> {
                val info = r.value
                // FORCE blocks entry. SOFT shows the prompt unless this exact version was
                // dismissed: latest 1.2.0 with dismissedVersion 1.2.0 gives softPrompt false. NONE
                // sets neither flag and clears updateUrl, so ReloadIntent is then ignored.
                val cacheMode = checkAppVersion(appVersion,info.version,info.minSupportedVersion)
                state.copy(
                    blocked = cacheMode == CacheMode.FORCE,
                    softPrompt = cacheMode == CacheMode.SOFT && info.version != intent.dismissedVersion,
                    latestVersion = info.version,
                    updateUrl = if (cacheMode != CacheMode.NONE) info.updateUrl else null,
                )
            }
            is Failure -> run {
                // 版本拉取失败：仅记录日志，状态保持不变。
                Logger3.log(null) { r.toString() }
                state
            }
        }
        // Taps while opening or without an update URL are ignored. A new attempt clears the previous failure.
        ReloadIntent -> if (state.opening || state.updateUrl == null) state else state.copy(opening = true, openFailed = false)
        // Only the soft prompt is hidden and blocked is left as it is, so this intent cannot
        // dismiss a forced update.
        DismissIntent -> state.copy(softPrompt = false)
        is ForceToggleIntent -> if (state.opening) {
            // enabled true ends the attempt normally and false marks it failed. Outside an attempt
            // the intent is ignored.
            state.copy(opening = false, openFailed = !intent.enabled)
        } else {
            state
        }
    }

    override fun applyEffect(intent: UpdateIntent, oldState: AppUpdateGateState, newState: AppUpdateGateState) {
        // Runs on every StartIntent whatever the state, because reduce leaves the state unchanged
        // for it.
        if (intent is StartIntent) consume { loadDismissedVersion() }
        // Only ReloadIntent turns opening on, and reduce refuses to do that without a URL. The URL
        // is still read from the new state.
        if (!oldState.opening && newState.opening) {
            val url = newState.updateUrl ?: return
            consume(
                { setUpdateGate(url) },
            )
        }
        // “稍后再说”关闭提示时，交出被关闭的那一版版本号。
        if (intent is DismissIntent && oldState.softPrompt && !newState.softPrompt) {
            // Takes latestVersion from the old state, which is the version the prompt was shown
            // for; if it is null, nothing is passed on.
            oldState.latestVersion?.let { consume(
                { _ -> clearDismissedVersion(it) },
            ) }
        }
    }
}
