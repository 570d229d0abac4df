package app.presentation.sideeffects

import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import app.config.TxnPageLoader
import app.di.StandIn
import app.locale.LocalizedStrings
import app.model.AppDispatchers
import app.time.SystemClock2
import app.transaction.NotificationType
import app.ui.Screens
import app.ui.text.AppTheme
import app.wallet.TransactionRepository
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.txn.TxnListStore
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.Json
import navigation.AccountStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Store
import server.deposit

/** The transactions page's list as the first commit's content draws it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TransactionsPageTest {
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Each test instance gets its own server, and stop() closes it after the scene and the scope.
     */
    private val standIn = StandIn()
    private val routes = ArrayList<Route>()
    private val navigator = object : AccountStore {
        override fun navigate(route: Route) { routes += route }
        override fun closePage() {}
    }
    private var scene: ImageComposeScene? = null
    private var frame = 0L

    @After
    fun stop() {
        scene?.close()
        scope.cancel()
        standIn.close()
    }

    private fun store(deposits: Int): TxnListStore {
        // User creation, deposits and login run under the Store lock because the running server
        // reads the same Store.
        val token = synchronized(Store) {
            val user = Store.createUser("tp${System.nanoTime()}@example.com", "Secret123")
            // Amounts run from 1 up to the count, so 25 deposits hold 1 through 25 USDT.
            repeat(deposits) { deposit(user, BigDecimal(it + 1), "USDT", "TRC20") }
            Store.login(user).token
        }
        val client = HttpClient(OkHttp) {
            // ignoreUnknownKeys lets responses carry fields that the app's models do not declare.
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            defaultRequest {
                // The trailing slash makes relative request paths resolve under the base URL.
                url(standIn.baseUrl + "/")
                header("satoken", token)
            }
        }
        val loader = TxnPageLoader(TransactionRepository(client), dispatchers, SystemClock2())
        return TxnListStore(loader, scope, dispatchers, NotificationType(emptyList(), null))
    }

    private fun nodes(match: (SemanticsNode) -> Boolean): List<SemanticsNode> {
        scene!!.render(frame++ * 16_000_000).close()
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            if (match(n)) out += n
            n.children.forEach { walk(it) }
        }
        scene!!.semanticsOwners.forEach { walk(it.rootSemanticsNode) }
        return out
    }

    /**
     * A row is a clickable node whose text mentions USDT, as every seeded deposit's text does.
     */
    private fun rows() = nodes { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "USDT" in it.text }
    }

    @Test
    fun theListLoadsItsNextPageAtTheEndAndARowOpensItsDetail() {
        val store = store(25)
        scene = ImageComposeScene(400, 900, Density(1f)) { AppTheme.Theme { Screens.renderTxnList(store, navigator) } }
        val noMore = LocalizedStrings.get("txn.list.noMore")
        // The list gets fifteen seconds in total to load every page.
        val end = System.currentTimeMillis() + 15_000
        // Scrolled down a screen at a time, the list pages in the rest at its end until it has no more.
        while (nodes { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == noMore }.isEmpty()) {
            check(System.currentTimeMillis() < end) { "the list did not reach its end" }
            // Scrolls the first scrollable node by 900 px, one scene height, if such a node
            // exists. Otherwise the loop only re-renders and waits.
            nodes { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.firstOrNull()?.let {
                it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 900f)
            }
            Thread.sleep(100)
        }
        // All 25 deposits must be in the store's state, not just the first page.
        assertEquals(25, store.state.value.items.size)

        // Tapping the last row must record exactly one route, and it must be a TxnDetail.
        rows().last().config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(routes.single() is Route.TxnDetail)
    }
}
