package app.assets2

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import app.model.AppDispatchers
import app.prefs.PrefsStore
import app.repository.AccountRepository
import app.session2.GuardedNavigator
import app.session2.UserStatePresenter
import app.ui.text.AppTheme
import com.bribenex.core.navigation.RouteGuards
import com.bribenex.presentation.asset.AssetsStore
import coroutines.sources.AssetDataSource
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.Store
import standin.StandIn
import standin.client

/** The assets tab as the main scaffold composes it, its store's calls going to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AssetsTabTest {
    private val user = StandIn.user("assetsui${System.nanoTime()}@example.com")
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)
    private val storeModule = module {
        factory { (scope: CoroutineScope) ->
            AssetsStore(
                AssetDataSource(AccountRepository(StandIn.client(StandIn.token(user))), dispatchers),
                PrefsStore(RuntimeEnvironment.getApplication()),
                GuardedNavigator(RouteGuards(), UserStatePresenter(), get()),
                scope,
                dispatchers,
            )
        }
    }.also { loadKoinModules(it) }
    private val refreshKey = mutableIntStateOf(0)
    private val scene = ImageComposeScene(400, 900, Density(1f)) { AppTheme.Theme { AssetsScreen(true, false, refreshKey.intValue) } }
    private var frame = 0L

    @After
    fun stop() {
        scene.close()
        unloadKoinModules(storeModule)
    }

    private fun nodes(text: String): List<SemanticsNode> {
        scene.render(frame++ * 16_000_000).close()
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text) out += n
            n.children.forEach { walk(it) }
        }
        scene.semanticsOwners.forEach { walk(it.rootSemanticsNode) }
        return out
    }

    private fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (nodes(text).isEmpty()) {
            check(System.currentTimeMillis() < end) { "not shown: $text" }
            Thread.sleep(50)
        }
    }

    @Test
    fun theTabShowsTheBalanceReloadsWhenShownAgainAndHidesIt() {
        synchronized(Store) { Store.usdt(user).total = BigDecimal("80.25") }
        waitFor("80.25")

        synchronized(Store) { Store.usdt(user).total = BigDecimal("95.00") }
        refreshKey.intValue++
        waitFor("95.00")

        nodes("◉").single().config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("****")
        assertTrue(nodes("95.00").isEmpty())
    }
}
