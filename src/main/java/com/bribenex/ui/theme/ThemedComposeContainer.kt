/*
 * Base class for themed pages: it copies isNightMode from page parameters or config into
 * ThemedPage, marks the page visible on resume and hidden on pause, and claims the shared
 * SessionSource activeOwner while resumed. A screen trace started in onCreate is stopped on the
 * first onResume, and every resume with a usable page name logs a screen_viewed event and an
 * error-report breadcrumb.
 */
package com.bribenex.ui.theme

import analytics.EventLogger
import analytics.ScreenTrace
import appearance.ThemedPage
import app.log.ErrorReporter
import app.ui.common.UiHelpers
import json.JsonBuilder
import pager.ComposeContainer
import app.sources.SessionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import tracking.PageTracker

/**
 * 页面 ComposeContainer 基类。
 *
 * 同步夜间模式、页面可见状态，并上报页面曝光。
 */
abstract class ThemedComposeContainer : ComposeContainer() {
    /**
     * A fresh object for each instance, compared by identity so a page can tell whether
     * activeOwner still points at it.
     */
    val ownerToken = Any()
    val viewModelHolder: Lazy<SessionSource> = lazy(LazyThreadSafetyMode.NONE) {
        UiHelpers.getKoinApplication().get(SessionSource::class, null, null)
    }
    var screenTracked = false

    val visibleState = mutableStateOf(true, structuralEqualityPolicy())

    override fun onCreate() {
        super.onCreate()

        // Apply initial isNightMode from pageParams.
        pageParams.json().getBoolean("isNightMode").let {
            ThemedPage.isNightMode = it
        }

        // SwapPage yields "Swap"; a class named just Page yields a blank name, becomes null and is
        // not traced.
        val pageNameSimple = this::class.simpleName?.removeSuffix("Page")?.takeUnless { it.isBlank() }
        if (pageNameSimple != null) {
            ScreenTrace.delegate.start(pageNameSimple)
            screenTracked = true
        }
    }

    final override fun applyConfig(config: JsonBuilder) {
        config.getBoolean("isNightMode").let {
            ThemedPage.isNightMode = it
        }
    }

    override fun onResume() {
        super.onResume()
        visibleState.value = true
        viewModelHolder.value.activeOwner.value = ownerToken
        if (!pageName.isBlank()) {
            PageTracker.currentPage.value = pageName
        }
        val pageName = this::class.simpleName
            ?.removeSuffix("Page")?.takeIf { it.isBlank().not() }
            ?: return
        // Cleared so only the first resume stops the trace begun in onCreate.
        if (screenTracked) {
            screenTracked = false
            ScreenTrace.delegate.stop(pageName)
        }
        EventLogger.delegate.log("screen_viewed", mapOf("screen" to pageName))
        ErrorReporter.addBreadcrumb("screen:$pageName")
    }

    override fun onPause() {
        super.onPause()
        visibleState.value = false
        val holder = viewModelHolder.value
        // 仅当当前持有者仍是本页面时才清空
        while (true) {
            val current = holder.activeOwner.value
            if (holder.activeOwner.compareAndSet(current, if (current === ownerToken) null else current)) break
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val holder = viewModelHolder.value
        // 仅当当前持有者仍是本页面时才清空
        while (true) {
            val current = holder.activeOwner.value
            if (holder.activeOwner.compareAndSet(current, if (current === ownerToken) null else current)) break
        }
    }
}
