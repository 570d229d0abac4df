package com.bribenex.ui.web

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth8.SecurityLevel
import app.auth8.WebContentSpec
import app.auth8.originOf
import app.email.EmailBinder
import app.locale.LocaleManager2
import app.locale.LocalizedStrings
import app.render.RenderView
import app.ui.screen.WebPageContent
import app.ui.text.AppTheme
import app.web.toOriginsParam
import com.bribenex.hk.JalderelRenderActivity
import com.bribenex.hk.KRApplication
import com.bribenex.hk.view.KRWebView
import com.bumptech.glide.c_2
import modifiers.pressable
import navigation.AccountStore
import pager.ComposeContainer
import titlebar.TitleBar

/** The web page's content in the app's theme, through the page's content lambda. */
@Composable
fun WebPageScreen(page: WebPage) {
    WebPageContent(page, 1).invoke(currentComposer, 0)
}

/** What the page's web view reported last. */
private class WebState {
    var progress by mutableFloatStateOf(0f)
    var loading by mutableStateOf(true)
    var failed by mutableStateOf(false)
    var canGoBack by mutableStateOf(false)
    var reloadKey by mutableIntStateOf(0)
    var view: KRWebView? = null
}

/**
 * The title bar (the spec's title, else the page's host), a progress line while the page loads,
 * the web view, and after a failed load the error with a retry that makes a new web view. A spec
 * whose URL its security profile does not allow shows the error with no retry. The web view goes
 * into the view of the page [binder] keeps secure.
 */
@Composable
fun WebScreen(spec: WebContentSpec?, navigator: AccountStore, binder: EmailBinder) {
    val page = binder.page
    val colors = AppTheme.colors
    Column(Modifier.fillMaxSize().background(Color(colors.bg))) {
        if (spec == null || !isAllowed(spec)) {
            TitleBar("", { navigator.back() })
            ErrorPanel(null) {}
            return@Column
        }
        val web = remember { WebState() }
        // Back goes back in the page's history while it has one and did not fail, else closes.
        val onBack: () -> Unit = { if (web.canGoBack && !web.failed) web.view?.call("goBack", null, null) else navigator.back() }
        TitleBar(spec.title ?: originOf(spec.url).substringAfter("://"), onBack)
        Box(Modifier.fillMaxWidth().weight(1f)) {
            key(web.reloadKey) {
                WebViewHost(page, spec, web, Modifier.fillMaxSize())
            }
            if (web.loading && !web.failed) {
                Box(Modifier.fillMaxWidth(web.progress).height(2.dp).background(Color(colors.bgBrand)))
            }
            if (web.failed) {
                Box(Modifier.fillMaxSize().background(Color(colors.bg))) {
                    ErrorPanel(LocalizedStrings.format("web.action.retry")) {
                        web.failed = false
                        web.loading = true
                        web.progress = 0f
                        web.reloadKey++
                    }
                }
            }
        }
    }
}

/** Whether the spec's URL may open: an allowed origin, or any origin under NORMAL with none listed. */
private fun isAllowed(spec: WebContentSpec): Boolean {
    val origin = originOf(spec.url)
    if (origin.isEmpty()) return false
    if (spec.allowedOrigins.isEmpty()) return spec.securityProfile == SecurityLevel.NORMAL
    return spec.allowedOrigins.any { originOf(it) == origin }
}

/**
 * The page's [KRWebView], placed over this element in the page's view: it gets the spec's props
 * (src last) and reports its progress, end and errors to [web]; it is destroyed with the element.
 */
@Composable
private fun WebViewHost(page: ComposeContainer, spec: WebContentSpec, web: WebState, modifier: Modifier) {
    val view = remember {
        KRWebView(c_2.b?.get() ?: KRApplication.application).apply {
            setProp("loadStarted", { _: Any? -> web.loading = true; web.progress = 0f })
            setProp("loadProgress", { data: Any? -> web.progress = ((data as Map<*, *>)["progress"] as Int) / 100f })
            setProp("pageFinished", { data: Any? ->
                web.loading = false
                web.canGoBack = (data as Map<*, *>)["canGoBack"] == 1
            })
            setProp("loadError", { _: Any? -> web.failed = true })
            setProp("securityProfile", spec.securityProfile.name)
            setProp("allowedOrigins", spec.allowedOrigins.toOriginsParam())
            setProp("cameraOrigins", spec.cameraOrigins.toOriginsParam())
            setProp("jsEnabled", if (spec.jsEnabled) 1 else 0)
            setProp("acceptLanguage", LocaleManager2.getLocale().tag)
            setProp("src", spec.url)
        }
    }
    DisposableEffect(view) {
        web.view = view
        pageView(page)?.addView(view, FrameLayout.LayoutParams(0, 0))
        onDispose {
            web.view = null
            (view.parent as? ViewGroup)?.removeView(view)
            view.onDestroy()
        }
    }
    Box(modifier.onGloballyPositioned {
        val bounds = it.boundsInRoot()
        view.layoutParams = FrameLayout.LayoutParams(bounds.width.toInt(), bounds.height.toInt())
        view.translationX = bounds.left
        view.translationY = bounds.top
    })
}

/** The view that shows [page] in the current render activity. */
private fun pageView(page: ComposeContainer): ViewGroup? {
    val container = (c_2.b?.get() as? JalderelRenderActivity)?.hrContainerView ?: return null
    for (i in 0 until container.childCount) {
        val host = container.getChildAt(i) as? ViewGroup ?: continue
        for (j in 0 until host.childCount) {
            val view = host.getChildAt(j)
            if (view is RenderView && view.pagerId == page.pagerId) return view
        }
    }
    return null
}

/** The failed-load message, and a button with [actionLabel] when one is given. */
@Composable
private fun ErrorPanel(actionLabel: String?, onAction: () -> Unit) {
    val colors = AppTheme.colors
    Column(Modifier.fillMaxSize().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.weight(1f))
        Text(LocalizedStrings.format("web.error.loadFailed"), color = Color(colors.textSecondary), fontSize = 14.sp, textAlign = TextAlign.Center)
        if (actionLabel != null) {
            Spacer(Modifier.height(24.dp))
            Text(
                actionLabel,
                Modifier.background(Color(colors.btnSecondary), RoundedCornerShape(8.dp))
                    .pressable(onClickLabel = actionLabel, role = Role.Button, onClick = onAction)
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                color = Color(colors.textPrimary),
                fontSize = 14.sp,
            )
        }
        Spacer(Modifier.weight(1f))
    }
}
