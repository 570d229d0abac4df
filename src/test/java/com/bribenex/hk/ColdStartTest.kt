package com.bribenex.hk

import android.content.Intent
import android.os.Looper
import android.view.WindowInsetsController
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth4.SessionSnapshot
import app.config3.AppConfig2
import app.di.StandIn
import app.locale.LocalizedStrings
import app.session.ApiService
import app.memorycache.FrameClock
import app.pager.scheduler.PagerTaskRegistry
import app.auth5.TokenListener
import app.auth5.TokenStatus
import app.theme.ThemeMode
import app.theme.ThemeStore
import jalderel.pager.PagerRegistry
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.math.BigDecimal
import java.time.Duration
import kotlinx.coroutines.runBlocking
import legal.StoreEnvOverride
import org.koin.core.context.GlobalContext
import server.Store
import server.TOKEN_NAME
import server.deposit

/** The launcher's start through the render activity, the start route and the app's Koin modules. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w390dp-h844dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
class ColdStartTest {

    @Test
    fun aColdStartWithNoStoredSessionShowsTheWelcomePage() {
        AndroidKeyStoreStandIn.install()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val render = Robolectric.buildActivity(JalderelRenderActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()

        // The start route is worked out off the main thread; the page shows once it has drawn.
        val texts = waitForTexts(render) { "注册" in it }

        val page = render.bridge?.renderView?.pagerId?.let { PagerRegistry.getPager(it) }
        assertEquals("Welcome", page?.pageName)
        assertTrue(texts.toString(), texts.containsAll(listOf("登录", "注册")))
    }

    @Test
    fun theAboutPageOpensWithItsEntries() {
        val render = renderActivityOn("About")
        // Its content composes: the page's content class is called as the composable it is.
        val texts = waitForTexts(render) { it.isNotEmpty() }
        assertEquals("About", render.bridge?.renderView?.pagerId?.let { PagerRegistry.getPager(it) }?.pageName)
        assertTrue(texts.toString(), texts.isNotEmpty())
    }

    @Test
    fun theStatusBarFollowsTheTheme() {
        val render = renderActivityOn("About")
        val light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        try {
            for (mode in listOf(ThemeMode.DARK, ThemeMode.LIGHT)) {
                ThemeStore.modeState.value = mode
                ThemeStore.commit()
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(mode.name, if (mode == ThemeMode.DARK) 0 else light, render.window.insetsController!!.systemBarsAppearance and light)
            }
        } finally {
            ThemeStore.modeState.value = ThemeMode.SYSTEM
            ThemeStore.commit()
        }
    }

    @Test
    fun theDeveloperOptionsPageShowsTheConsole() {
        val render = renderActivityOn("DevTools")
        // The loaded API base URL beside the environment offered to switch to.
        val url = AppConfig2.defaultConfig.baseUrl
        val texts = waitForTexts(render) { shown -> shown.count { it == url } == 2 }
        assertEquals(texts.toString(), 2, texts.count { it == url })
    }

    @Test
    fun backFromTheLoginPageOpenedOverWelcomeShowsWelcomeAgain() {
        val render = renderActivityOn("Welcome")
        waitForTexts(render) { pageName(render) == "Welcome" }
        render.openPage("Login")
        waitForTexts(render) { pageName(render) == "Login" }

        render.onBackPressed()
        waitForTexts(render) { pageName(render) == "Welcome" }
        assertEquals("Welcome", pageName(render))
        assertFalse(render.isFinishing)
    }

    @Test
    fun homeShownAgainListsATransactionMadeMeanwhile() = StandIn().use { standIn ->
        AndroidKeyStoreStandIn.install()
        val koin = GlobalContext.get()
        val user = synchronized(Store) { Store.createUser("home@example.com", "Passw0rd1") }
        runBlocking {
            StoreEnvOverride(koin.get(), standIn.baseUrl)()
            koin.get<ApiService>().save(synchronized(Store) { Store.login(user).token }, TOKEN_NAME, SessionSnapshot(user.uid, user.email, false, "", "", null, null, null))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), JalderelRenderActivity::class.java).putExtra("pageName", "HomeTab")
        val controller = Robolectric.buildActivity(JalderelRenderActivity::class.java, intent).setup()
        waitForTexts(controller.get()) { LocalizedStrings.get("home.recent.empty") in it }

        synchronized(Store) { deposit(user, BigDecimal("30"), "USDT", "TRC20") }
        // The tab shown again, as after the deposit page closes over it.
        controller.pause().resume()
        val texts = waitForTexts(controller.get()) { shown -> shown.any { it.startsWith("+30") } }
        assertTrue(texts.toString(), texts.any { it.startsWith("+30") })
    }

    @Test
    fun aSessionEndedBeforeThePageIsUpEndsOnLoginWithItsReasonOnceThePageResumes() {
        // A page shown and closed before: the one that comes up next does so at once.
        val about = Robolectric.buildActivity(JalderelRenderActivity::class.java, Intent(RuntimeEnvironment.getApplication(), JalderelRenderActivity::class.java).putExtra("pageName", "About")).setup()
        val gone = about.get().bridge?.renderView?.pagerId
        about.pause().stop().destroy()
        // A reply says the session was replaced while no page can take the root yet: the main
        // thread, busy bringing the next page up, runs none of the tries in time. The next page
        // comes up once the last try is out, queued for the page that is gone.
        GlobalContext.get().get<TokenListener>().onTokenEvent(TokenStatus.BeReplaced, null)
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && (synchronized(PagerTaskRegistry) { PagerTaskRegistry.tasksByPager[gone]?.size } ?: 0) < 3) Thread.sleep(10)
        val intent = Intent(RuntimeEnvironment.getApplication(), JalderelRenderActivity::class.java).putExtra("pageName", "Welcome")
        val render = Robolectric.buildActivity(JalderelRenderActivity::class.java, intent).create().start().resume().get()
        // The page resumed while the last try was still out; the tries give up after it.
        Thread.sleep(1_000)

        val reason = LocalizedStrings.get("login.reason.beReplaced")
        val texts = waitForTexts(render) { pageName(render) == "Login" && reason in it }
        assertEquals("Login", pageName(render))
        assertTrue(texts.toString(), reason in texts)
    }

    private fun pageName(render: JalderelRenderActivity) = render.bridge?.renderView?.pagerId?.let { PagerRegistry.getPager(it) }?.pageName

    /** The render activity opened on the page [name] by its "pageName" extra. */
    private fun renderActivityOn(name: String): JalderelRenderActivity {
        AndroidKeyStoreStandIn.install()
        val intent = Intent(RuntimeEnvironment.getApplication(), JalderelRenderActivity::class.java).putExtra("pageName", name)
        return Robolectric.buildActivity(JalderelRenderActivity::class.java, intent).setup().get()
    }

    private fun waitForTexts(render: JalderelRenderActivity, done: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && !done(texts)) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            FrameClock.tick()
            texts = shownTexts(render)
        }
        return texts
    }

    private fun shownTexts(render: JalderelRenderActivity): List<String> {
        val scene = render.bridge?.renderView?.pagerId?.let { PagerRegistry.getPager(it) }?.layoutSource?.scene() ?: return emptyList()
        val out = ArrayList<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.children.forEach { walk(it) }
        }
        scene.image.semanticsOwners.forEach { walk(it.rootSemanticsNode) }
        return out
    }
}
