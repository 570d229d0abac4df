package app.payment

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import app.coroutines.ThreeDsRepository
import app.locale.LocalizedStrings
import app.model.AppDispatchers
import app.session2.SequencedEvents
import app.time.SystemClock2
import app.ui.text.AppTheme
import com.bribenex.presentation.threeds.ThreeDsStore
import com.bribenex.ui.theme.ThemedComposeContainer
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import locals.CompositionLocals
import navigation.AccountStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import server.Card
import server.Store
import server.pendingThreeDs
import standin.StandIn
import standin.client
import threeds.ThreeDsAnalytics
import threeds.ThreeDsGateway

/** The 3-D Secure overlay over the page in front, with its store's real calls against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ThreeDsOverlayTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val user = StandIn.user("3dsui${System.nanoTime()}@example.com")

    init {
        // The server's handlers share Store, so the card is added under its lock, using the first
        // product in the list.
        synchronized(Store) { Store.cards += Card(Store.id("C"), user, Store.products[0], "Li", "Wei") }
    }

    private val store = ThreeDsStore(
        ThreeDsGateway(ThreeDsRepository(StandIn.client(StandIn.token(user)), SystemClock2())),
        ThreeDsAnalytics(),
        SequencedEvents(GlobalContext.get().get()),
        MutableStateFlow(AccountStatus.CARD_ACTIVE),
        scope,
        AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default),
    )
    /**
     * Registered as a single so the composition resolves this exact store through Koin. stop()
     * unloads the module so the next test instance can register its own store.
     */
    private val storeModule = module { single { store } }.also { loadKoinModules(it) }
    /**
     * Sets the holder's active owner to this page's own token, which makes the page the active
     * one.
     */
    private val page = object : ThemedComposeContainer() {}.also { it.viewModelHolder.value.activeOwner.value = it.ownerToken }
    private val scene = ImageComposeScene(400, 900, Density(1f)) {
        // Provides the page as the local view, so composables under it see this container.
        CompositionLocalProvider(CompositionLocals.localView provides page) { AppTheme.Theme { AppTheme.Theme {} } }
    }
    private var frame = 0L

    @After
    fun stop() {
        scene.close()
        unloadKoinModules(storeModule)
        scope.cancel()
    }

    private fun texts(): List<SemanticsNode> {
        scene.render(frame++ * 16_000_000).close()
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out += n
            n.children.forEach { walk(it) }
        }
        scene.semanticsOwners.forEach { walk(it.rootSemanticsNode) }
        // Only nodes that carry text are kept; tap() climbs from one of them to a clickable
        // parent.
        return out.filter { it.config.getOrNull(SemanticsProperties.Text) != null }
    }

    private fun shown(text: String) = texts().any { it.config[SemanticsProperties.Text].joinToString() == text }

    private fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (!shown(text)) {
            check(System.currentTimeMillis() < end) { "not shown: $text" }
            Thread.sleep(50)
        }
    }

    private fun tap(text: String) {
        var node = texts().last { it.config[SemanticsProperties.Text].joinToString() == text }
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aPendingPurchaseIsApprovedFromTheOverlay() {
        val request = synchronized(Store) {
            // The request is created under the Store lock, and its finalStatus is read later under
            // the same lock.
            pendingThreeDs(user, null, "Coffee Shop", BigDecimal("12.30"), "USD", BigDecimal("12.31"), 120)
        }
        waitFor("Coffee Shop")
        // The amount is shown as its value followed by the currency code.
        waitFor("12.30 USD")

        tap(LocalizedStrings.get("threeds.pending.approve"))
        waitFor(LocalizedStrings.get("threeds.result.approved"))
        assertEquals(1, synchronized(Store) { request.finalStatus })
        // After approval, the overlay no longer shows the merchant.
        assertFalse(shown("Coffee Shop"))
    }
}
