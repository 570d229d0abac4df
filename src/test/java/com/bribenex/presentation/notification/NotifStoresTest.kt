/*
 * Tests the notification list store and the unread badge store against a StandIn backend seeded
 * with notifications for a fresh user. Both stores share one repository per user and one Counter.
 * The badge reloads when the counter rises or when refresh() is called, and the list pages, opens,
 * deletes and marks all as read through its actions. The second test breaks authentication, first
 * for the first page and then mid-way, to check where each failure is reported. The scope is
 * cancelled after each test.
 */
package com.bribenex.presentation.notification

import app.device.NotificationRepository
import app.device.PushFlowHolder
import app.model.AppDispatchers
import app.notification.NotifListAction
import app.notification.NotifListEffect
import app.time.SystemClock2
import binding.ModelBinding
import binding.RouteBinding
import binding.SourceBinding
import binding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIn
import standin.client
import state.Counter

/** The notification list and unread badge against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotifStoresTest {
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * One Counter for both stores: incrementing it is how the test makes the badge reload, as a
     * push would.
     */
    private val counter = Counter()

    @After
    fun stop() = scope.cancel()

    /**
     * A fresh user per call, with nanoTime keeping the email unique. Notifications are titled
     * "Deposit 0" up to "Deposit n-1", and the repository's client carries that user's token.
     */
    private fun user(notifications: Int): NotificationRepository {
        val user = StandIn.user("n${System.nanoTime()}@example.com")
        synchronized(server.Store) { repeat(notifications) { server.Store.notify(user, 1, "DEPOSIT_SUCCESS", "Deposit $it", "USDT") } }
        return NotificationRepository(StandIn.client(StandIn.token(user)))
    }

    private fun listStore(repository: NotificationRepository) = NotifListStore(
        ModelBinding(repository, dispatchers), RouteBinding(repository, dispatchers), SourceBinding(repository, dispatchers),
        counter, SystemClock2(), scope, dispatchers,
    )

    private fun badge(repository: NotificationRepository) =
        UnreadBadgeStore(ViewBinding(repository, dispatchers), PushFlowHolder(), counter, scope, dispatchers)

    @Test
    fun theListPagesOpensMarkingReadAndDeletes() = runBlocking<Unit> {
        val repository = user(25)
        val store = listStore(repository)
        val badge = badge(repository)
        // The badge loads the count by itself once created; no action is sent before it reaches
        // 25.
        withTimeout(10_000) { badge.state.first { it.unreadCount == 25L } }

        store.sendAction(NotifListAction.Refresh)
        // The first page holds 20 items, so 25 notifications leave hasMore true. After LoadMore
        // all 25 are loaded and hasMore turns false.
        var list = withTimeout(10_000) { store.state.first { it.list.items.size == 20 } }.list
        assertTrue(list.hasMore)
        // Newest first.
        assertEquals("Deposit 24", list.items.first().title)

        store.sendAction(NotifListAction.LoadMore)
        list = withTimeout(10_000) { store.state.first { it.list.items.size == 25 } }.list
        assertFalse(list.hasMore)

        val opened = list.items[3]
        store.sendAction(NotifListAction.Open(opened))
        assertEquals(NotifListEffect.OpenDetail(opened), withTimeout(10_000) { store.effectFlow.first() })
        // Opening emits OpenDetail and also marks the item read. The badge does not follow on its
        // own here, so refresh() is called to see 24.
        withTimeout(10_000) { store.state.first { s -> s.list.items.single { it.notificationNo == opened.notificationNo }.read } }
        badge.refresh()
        withTimeout(10_000) { badge.state.first { it.unreadCount == 24L } }

        store.sendAction(NotifListAction.Delete(opened))
        withTimeout(10_000) { store.state.first { s -> s.list.items.none { it.notificationNo == opened.notificationNo } } }
        store.sendAction(NotifListAction.Refresh)
        // Waiting on !refreshing as well as the size keeps a stale list from matching. After a
        // refresh and LoadMore, the server returns only 24 items, which proves the delete reached
        // it and not just the local list.
        list = withTimeout(10_000) { store.state.first { !it.list.refreshing && it.list.items.size == 20 } }.list
        store.sendAction(NotifListAction.LoadMore)
        list = withTimeout(10_000) { store.state.first { !it.list.loadingMore && it.list.items.size == 24 } }.list
        assertTrue(list.items.none { it.notificationNo == opened.notificationNo })

        store.sendAction(NotifListAction.MarkAllRead)
        withTimeout(10_000) { store.state.first { s -> s.list.items.all { it.read } } }
        // A push raises the counter: the badge reloads.
        counter.increment()
        withTimeout(10_000) { badge.state.first { it.unreadCount == 0L } }
    }

    @Test
    fun aFailedFirstPageIsThePagesErrorAndALaterOneOnlyAMessage() = runBlocking<Unit> {
        // With an unknown token the very first page fails. That failure is shown on the list as
        // failed, with no items.
        val expired = listStore(NotificationRepository(StandIn.client("no-such-token")))
        expired.sendAction(NotifListAction.Refresh)
        assertTrue(withTimeout(10_000) { expired.state.first { !it.list.refreshing && it.list.failed } }.list.items.isEmpty())

        val store = listStore(user(25))
        store.sendAction(NotifListAction.Refresh)
        withTimeout(10_000) { store.state.first { it.list.items.size == 20 } }
        // Clearing all sessions invalidates the token that loaded the first page. The LoadMore
        // failure then comes only as an Error effect, and the 20 loaded items stay with neither
        // failed nor loadingMore set.
        synchronized(server.Store) { server.Store.sessions.clear() }
        store.sendAction(NotifListAction.LoadMore)
        assertTrue(withTimeout(10_000) { store.effectFlow.first() } is NotifListEffect.Error)
        val list = store.state.value.list
        assertEquals(20, list.items.size)
        assertFalse(list.failed || list.loadingMore)
    }
}
