package app.notification2

import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import app.device.NotificationRepository
import app.locale.LocalizedStrings
import app.model.AppDispatchers
import app.time.AppTime
import app.time.SystemClock2
import app.ui.pager.NotifDetailScreen
import app.ui.pager.NotifListScreen
import app.ui.text.AppTheme
import binding.ModelBinding
import binding.RouteBinding
import binding.SourceBinding
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.notification.NotifDetailStore
import com.bribenex.presentation.notification.NotifListStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import navigation.AccountStore
import notifdetail.LayoutOwner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIn
import standin.client
import state.Counter

/** The notification list and detail as the first commit's screens draw them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationPagesTest {
    /**
     * These are real IO and Default dispatchers rather than test ones, so the stores load on other
     * threads and the UI has to be polled.
     */
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)
    /**
     * SupervisorJob keeps one failing child from cancelling the others, and stop() cancels the
     * whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val routes = ArrayList<Route>()
    private var closed = 0
    /**
     * Records each opened route and counts closePage calls, so tests can assert navigation without
     * an activity.
     */
    private val navigator = object : AccountStore {
        override fun navigate(route: Route) { routes += route }
        override fun closePage() { closed++ }
    }
    private var scene: ImageComposeScene? = null
    private var frame = 0L

    @After
    fun stop() {
        scene?.close()
        scope.cancel()
    }

    private fun listStore(): NotifListStore {
        // A nanoTime-based address gives each test its own user, so notifications seeded by other
        // tests never appear.
        val user = StandIn.user("nl${System.nanoTime()}@example.com")
        // The in-process server's handlers share Store, so the seeding happens under its lock.
        synchronized(server.Store) { repeat(2) { server.Store.notify(user, 1, "DEPOSIT_SUCCESS", "Deposit $it", "USDT") } }
        val repository = NotificationRepository(StandIn.client(StandIn.token(user)))
        return NotifListStore(
            ModelBinding(repository, dispatchers), RouteBinding(repository, dispatchers), SourceBinding(repository, dispatchers),
            Counter(), SystemClock2(), scope, dispatchers,
        )
    }

    private fun nodes(match: (SemanticsNode) -> Boolean): List<SemanticsNode> {
        // Renders the next frame 16 ms later before the walk, so text that the stores have
        // published since the last frame is in the tree.
        scene!!.render(frame++ * 16_000_000).close()
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            if (match(n)) out += n
            n.children.forEach { walk(it) }
        }
        scene!!.semanticsOwners.forEach { walk(it.rootSemanticsNode) }
        return out
    }

    private fun text(text: String) = nodes { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }

    /**
     * Matches a substring within any single text entry, whereas text() needs the joined text to be
     * exactly equal.
     */
    private fun shown(words: String) = nodes { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { words in it.text } }

    private fun described(label: String) = nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() == label }

    /**
     * Polls every 50 ms and fails with the given name once ten seconds have passed without a
     * match.
     */
    private fun waitFor(what: String, found: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!found()) {
            check(System.currentTimeMillis() < end) { "not shown: $what" }
            Thread.sleep(50)
        }
    }

    private fun tap(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun anUnreadRowOpensItsDetailAndIsThenRead() {
        val store = listStore()
        scene = ImageComposeScene(400, 900, Density(1f)) { AppTheme.Theme { NotifListScreen(store, navigator) } }
        // An unread row's content description is the localized unread marker followed by the
        // title. Once the row is read, the description is the title alone, which is what the next
        // wait looks for.
        val unread = LocalizedStrings.get("notif.unread") + " Deposit 1"
        waitFor(unread) { described(unread).isNotEmpty() }

        tap(described(unread).single())
        waitFor("Deposit 1 read") { described("Deposit 1").isNotEmpty() }
        // Exactly one route must have been recorded, and it carries the tapped row's title.
        assertEquals("Deposit 1", (routes.single() as Route.NotificationDetail).title)
    }

    @Test
    fun aRowIsDeletedAndMarkAllReadLeavesNoneUnread() {
        val store = listStore()
        scene = ImageComposeScene(400, 900, Density(1f)) { AppTheme.Theme { NotifListScreen(store, navigator) } }
        val unread = LocalizedStrings.get("notif.unread") + " Deposit 1"
        waitFor(unread) { described(unread).isNotEmpty() }

        // Rows are newest first, so the first delete action is Deposit 1's.
        tap(text(LocalizedStrings.get("notif.action.delete")).first())
        // The row left shows Deposit 0's own texts, not the deleted row's.
        waitFor("Deposit 1 gone") { described(unread).isEmpty() && shown("Deposit 1").isEmpty() && shown("Deposit 0").isNotEmpty() }

        tap(text(LocalizedStrings.get("notif.action.markAllRead")).single())
        waitFor("Deposit 0 read") { described("Deposit 0").isNotEmpty() }
        assertTrue(text(LocalizedStrings.get("notif.action.markAllRead")).isEmpty())
    }

    @Test
    fun theDetailShowsTheNotificationAndBackClosesIt() {
        // The store is built from a fixed notification with timestamp AppTime(0L), so no
        // repository is involved.
        val store = NotifDetailStore(LayoutOwner("Card issued", "Your card is ready", AppTime(0L)), scope, dispatchers)
        scene = ImageComposeScene(400, 900, Density(1f)) { AppTheme.Theme { NotifDetailScreen(store, navigator) } }
        waitFor("Card issued") { text("Card issued").isNotEmpty() && text("Your card is ready").isNotEmpty() }

        // The back control is drawn as a single ‹ glyph.
        tap(text("‹").single())
        waitFor("closed") { closed == 1 }
    }
}
