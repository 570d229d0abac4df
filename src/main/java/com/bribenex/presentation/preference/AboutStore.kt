/*
 * Drives the About screen: reduce turns each AboutIntent into a new AboutState, and applyEffect
 * compares the old and new state to start work through consume or send a one-off effect.
 * InitIntent sets loading and starts AboutUpdateCheck, and the outcome comes back as Loaded.
 * Loaded stores either the info together with the update state from checkAppVersion, or an error
 * code and message. The loading and openingLink flags guard against repeated intents starting the
 * same work twice. Five UnlockEnvIntent taps set envUnlocked, and taps after that are ignored.
 */
package com.bribenex.presentation.preference

import kotlinx.coroutines.CoroutineScope
import app.about.AboutDismissAction
import app.about.AboutEffect
import app.about.AboutIntent
import app.about.AboutState
import app.about.AboutUpdateCheck
import app.about.checkOpenUpdate
import app.about.CheckUpdateIntent
import app.about.ClearErrorIntent
import app.about.EnvConfigIntent
import app.about.InitIntent
import app.about.LinkClicked
import app.about.Loaded
import app.about.openLink
import app.about.SaveEnvIntent
import app.about.ShowError
import app.about.Toast
import app.about.UnlockEnvIntent
import app.cache.CacheMode
import app.language.AppSettings
import app.model.AboutLinkType
import app.model.AppDispatchers
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Success
import app.session2.EnvironmentSwitcher
import com.bribenex.presentation.Store
import app.ui.pager.checkAppVersion
import errorinfo.message
import errorinfo.code
import legal.AppInfoProvider
import legal.LegalLinks

/**
 * “关于”页 MVI [Store]：加载版本信息、检查更新、打开文档链接，
 * 连续点击版本号 5 次解锁环境切换。
 */
class AboutStore(
    val appInfo: AppInfoProvider,
    val settings: EnvironmentSwitcher,
    val version: LegalLinks,
    val config: AppSettings,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<AboutState, AboutIntent, AboutEffect>(
    AboutState("1.1.0", false, null, CacheMode.NONE, null, null, 0, false, false),
    scope,
    dispatchers,
) {

    /** 本地版本号。 */
    val appVersion: String = "1.1.0"

    /**
     * Any thrown error comes back as a Loaded failure, so it lands in errorCode and errorMsg and
     * clears loading. If a link was being opened, openingLink is reset first so that later link
     * taps are accepted again.
     */
    override fun onError(e: Throwable) {
        if (state.value.openingLink) sendAction(ClearErrorIntent)
        sendAction(Loaded(Failure(ExceptionError(e))))
    }

    /**
     * Only computes the next state. Several intents return the state unchanged here because all of
     * their work happens in applyEffect.
     */
    override fun reduce(state: AboutState, intent: AboutIntent): AboutState = when (intent) {
        // Returning the same state while loading means applyEffect sees no change from false to
        // true, so a second InitIntent starts no extra check. A new load also clears any earlier
        // error.
        InitIntent -> if (state.loading) state else state.copy(loading = true, errorCode = null, errorMsg = null)
        is Loaded -> when (val info = intent.r) {
            is Success -> state.copy(
                loading = false,
                about = info.value,
                updateState = checkAppVersion(appVersion,info.value.version,info.value.minSupportedVersion),
            )
            is Failure -> state.copy(
                loading = false,
                errorCode = info.error.code() ?: "S0001",
                errorMsg = info.error.message,
            )
        }
        // CheckUpdateIntent, EnvConfigIntent and SaveEnvIntent keep the state as it is; they only
        // trigger effects.
        CheckUpdateIntent -> state
        is LinkClicked -> if (state.openingLink) state else state.copy(openingLink = true)
        // Releases the openingLink guard so the next LinkClicked is accepted; onError sends this
        // intent when a link was being opened.
        ClearErrorIntent -> state.copy(openingLink = false)
        UnlockEnvIntent -> {
            if (state.envUnlocked) {
                state
            } else {
                // Starting from versionTaps 0, taps one to four only raise the count. The fifth
                // tap gives 5, which sets envUnlocked; after that the unlocked branch keeps the
                // count at 5.
                val taps = state.versionTaps + 1
                state.copy(versionTaps = taps, envUnlocked = taps >= 5)
            }
        }
        is EnvConfigIntent -> state
        SaveEnvIntent -> state
    }

    override fun applyEffect(intent: AboutIntent, oldState: AboutState, newState: AboutState) {
        when (intent) {
            // Only the change from not loading to loading starts the check, so an InitIntent that
            // reduce ignored launches nothing.
            InitIntent -> if (!oldState.loading && newState.loading) {
                consume { AboutUpdateCheck(this).run() }
            }
            is Loaded -> Unit
            CheckUpdateIntent -> {
                val about = newState.about
                when {
                    // The branches are checked in order. Loaded info with update state NONE shows
                    // a toast, and loaded info with any other update state opens the update URL.
                    // With no info but an earlier error, the error is shown again; with neither,
                    // nothing happens.
                    about != null && newState.updateState == CacheMode.NONE ->
                        sendEffect(Toast("preference.about.update.none"))
                    about != null -> consume(
                        { checkOpenUpdate(about.updateUrl) },
                    )
                    newState.errorCode != null ->
                        sendEffect(ShowError(newState.errorCode, newState.errorMsg))
                }
            }
            is LinkClicked -> if (!oldState.openingLink && newState.openingLink) {
                // Maps each AboutLinkType to the title resource key that openLink needs.
                val titleKey = when (intent.doc) {
                    AboutLinkType.ABOUT_US -> "preference.about.aboutUs"
                    AboutLinkType.TERMS -> "legal.terms.title"
                    AboutLinkType.PRIVACY -> "legal.privacy.title"
                    AboutLinkType.CARD_AGREEMENT -> "card.apply.protocol.title"
                }
                // openingLink stays set until a ClearErrorIntent arrives, so further link taps are
                // ignored in the meantime.
                consume { openLink(intent.doc, titleKey) }
            }
            ClearErrorIntent -> Unit
            // The toast fires once, on the tap that sets envUnlocked; the taps before and after it
            // produce no effect.
            UnlockEnvIntent ->
                if (!oldState.envUnlocked && newState.envUnlocked) {
                    sendEffect(Toast("preference.about.env.unlocked"))
                }
            is EnvConfigIntent -> consume { AboutDismissAction(this, intent).run() }
            // Saving changes no state and only confirms with a toast.
            SaveEnvIntent -> sendEffect(Toast("preference.about.env.saved"))
        }
    }
}
