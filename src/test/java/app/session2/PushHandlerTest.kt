package app.session2

import android.content.Intent
import app.device.DeviceRepository
import app.device.PushDispatcher
import app.device.PushFlowHolder
import app.device.PushPayloadValidator
import app.push.PushMessagingService
import app.push.model.PushProvider
import app.push.model.PushToken
import app.time.SystemClock2
import com.bribenex.core.navigation.Route
import com.bribenex.core.navigation.RouteGuards
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.AccountStore
import navigation.LoginReplay
import navigation.ReplayableGuard
import navigation.Tab
import navigation.TabController
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.google.firebase.messaging.FirebaseMessagingService
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandIn
import standin.client
import state.Counter

/** Pushes as the launcher and the messaging service hand them on, through the app's push handling. */
@RunWith(RobolectricTestRunner::class)
class PushHandlerTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val user = StandIn.user("push${System.nanoTime()}@example.com")
    private val client = StandIn.client(StandIn.token(user))
    private val presenter = UserStatePresenter()
    private val counter = Counter()
    private val opened = ArrayList<Pair<Route, LoginReplay>>()
    private val shown = object : AccountStore {
        override fun navigate(route: Route) = Unit
        override fun closePage() = Unit
    }
    /**
     * The LandingCoordinator shares the presenter with its GuardedNavigator, and the first test
     * reads its cachedSession after login.
     */
    private val tabs = LandingCoordinator(scope, GuardedNavigator(RouteGuards(), presenter, shown), shown, TabController(), SystemClock2(), MutableStateFlow(null))
    private val handler = PushHandler(
        scope, PushFlowHolder(), DeviceRepository(client, client), presenter, counter, SequencedEvents(GlobalContext.get().get()),
        PushPayloadValidator(SystemClock2()),
        object : ReplayableGuard {
            override suspend fun replayPending(route: Route, loginReplay: LoginReplay) {
                synchronized(opened) { opened += route to loginReplay }
            }

            override suspend fun awaitReady() = Unit
        },
        tabs,
    ).also {
        // The handler is started, and its device registration and unread refresh are launched in
        // the test scope before any test sends a push.
        it.start()
        scope.launch { it.registerDeviceWithBackend() }
        scope.launch { it.refreshUnreadBadge() }
    }

    @After
    fun stop() {
        scope.cancel()
        // PushDispatcher is a shared object, so the token a test sets is cleared before the next
        // test runs.
        PushDispatcher.nullState.value = null
    }

    private var pushes = 0

    /**
     * Builds a version-1 payload with a fresh pushId and msgId, an occurredAt one second in the
     * past, and category 1. It adds any extras, dispatches the payload, and returns it so it can
     * be sent again.
     */
    private fun push(type: String, route: String?, tap: Boolean, vararg extra: Pair<String, Any>): JSONObject = JSONObject().apply {
        put("v", "1")
        put("pushId", "p${++pushes}")
        put("occurredAt", (System.currentTimeMillis() - 1000).toString())
        put("type", type)
        put("category", "1")
        put("msgId", "m$pushes")
        if (route != null) put("route", route)
        extra.forEach { (k, v) -> put(k, v) }
        // The last argument carries the tap flag given to push().
        PushDispatcher.dispatch(toString(), null, null, tap)
    }

    /**
     * Sends a push that only refreshes the unread count, and waits until the handler got to it: the
     * count of refreshes is then [refreshes].
     */
    private fun settle(refreshes: Int) {
        push("SOMETHING_NEW", null, false)
        runBlocking { withTimeout(10_000) { counter.count.first { it == refreshes } } }
    }

    /**
     * Returns a copy taken under the lock, because the guard appends from coroutine threads.
     */
    private fun taps(): List<Pair<Route, LoginReplay>> = synchronized(opened) { opened.toList() }

    @Test
    fun aTapOpensWhatItsTypeSays() {
        val order = "arg_platformOrderId" to "T100"
        // The deposit carries its trade reference, and arg_ keys supply route arguments such as
        // the order id.
        push("DEPOSIT_SUCCESS", "wallet/txn/fireblocks", true, "bizRefType" to "WALLET_TRADE", "bizRefId" to "T100", order)
        push("CARD_CONSUME", "wallet/txn/tevau", true, order)
        push("ADJUSTMENT_OUT", "wallet/txn/adjustment", true, order)
        push("KYC_PASSED", "kyc/overview", true)
        push("CARD_APPLY_REJECTED", "card/apply", true)
        // A route other than the type's, and an argument-free route with an argument, open nothing.
        push("KYC_REJECTED", "card/apply", true)
        push("KYC_REJECTED", "kyc/overview", true, order)
        // A deposit needs its trade reference.
        push("DEPOSIT_SUCCESS", "wallet/txn/fireblocks", true, order)
        // Once logged in, the CARD_APPLY_SUCCESS tap is not recorded by the guard; the check below
        // expects it to set the landing tab to CARDS instead.
        presenter.loggedIn = true
        presenter.refreshState()
        push("CARD_APPLY_SUCCESS", "card/list", true)
        // Nine pushes above plus this refresh make ten, and each push refreshes the count once.
        settle(10)
        // Every recorded route carries DISCARD_IF_LOGIN_REQUIRED.
        val discard = LoginReplay.DISCARD_IF_LOGIN_REQUIRED
        assertEquals(
            listOf(
                Route.TxnDetail("T100", "fireblocks") to discard,
                Route.TxnDetail("T100", "tevau") to discard,
                Route.TxnDetail("T100", "internal_adjustment") to discard,
                Route.Kyc to discard,
                Route.ApplyCard to discard,
            ),
            taps(),
        )
        assertEquals(Tab.CARDS, tabs.cachedSession?.landing)
    }

    @Test
    fun anArrivalOnlyRefreshesTheCountAndEachPhaseIsHandledOnce() {
        // The same payload is sent four times: twice as an arrival and twice as a tap. Each phase
        // counts once for that pushId, which gives two refreshes and one opened route, and
        // settle's own push makes the third refresh.
        val same = push("KYC_PASSED", "kyc/overview", false)
        PushDispatcher.dispatch(same.toString(), null, null, false)
        PushDispatcher.dispatch(same.toString(), null, null, true)
        PushDispatcher.dispatch(same.toString(), null, null, true)
        // Every push with a msgId refreshes the unread count, routed or not.
        settle(3)
        assertEquals(listOf(Route.Kyc to LoginReplay.DISCARD_IF_LOGIN_REQUIRED), taps())
    }

    @Test
    fun messagesThatFcmDroppedRefreshTheCount() {
        // A deleted_messages intent carries no payload, yet it still leads to one unread refresh
        // and opens no route.
        Robolectric.buildService(PushMessagingService::class.java, Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("message_type", "deleted_messages"))
            .create().startCommand(0, 1)
        runBlocking { withTimeout(10_000) { counter.count.first { it == 1 } } }
        assertEquals(emptyList<Pair<Route, LoginReplay>>(), taps())
    }

    @Test
    fun aMalformedPayloadIsDropped() {
        val valid = JSONObject(
            mapOf(
                "v" to "1", "pushId" to "bad", "occurredAt" to (System.currentTimeMillis() - 1000).toString(),
                "type" to "KYC_PASSED", "category" to "3", "msgId" to "m", "route" to "kyc/overview",
            ),
        )
        // Each send starts from a fresh copy of the valid payload and changes exactly one thing.
        fun send(change: JSONObject.() -> Unit) = PushDispatcher.dispatch(JSONObject(valid.toString()).apply(change).toString(), null, null, true)
        PushDispatcher.dispatch("not json", null, null, true)
        send { put("v", "2") }
        send { remove("pushId") }
        send { put("pushId", "has space") }
        send { put("category", "6") }
        // This occurredAt lies ten minutes in the future.
        send { put("occurredAt", (System.currentTimeMillis() + 600_000).toString()) }
        send { put("occurredAt", "1500000000000") }
        send { put("bizRefType", "WALLET_TRADE") }
        send { put("msgId", 7) }
        send { put("from", "sender") }
        send { put("google.sent_time", "1") }
        send { put("arg_cardId", "a/b") }
        send { put("note", "x".repeat(513)) }
        send { repeat(18) { put("arg_x$it", "1") } }
        // Without a msgId an unknown type refreshes nothing either.
        send { remove("msgId"); put("type", "NOT_MAPPED") }
        // Only settle's own push refreshes, so the count must end at exactly one.
        settle(1)
        assertEquals(emptyList<Pair<Route, LoginReplay>>(), taps())
        assertEquals(1, counter.count.value)
    }

    @Test
    fun theDeviceTokenIsRegisteredOnceSignedIn() {
        PushDispatcher.nullState.value = PushToken("fcm-1", PushProvider.GOOGLE)
        // The refresh confirms the handler has run since the token was set, which makes the guest
        // check below meaningful.
        settle(1)
        // A guest's device is not reported.
        assertEquals(0, synchronized(server.Store) { server.Store.devices.values.count { it.user == user } })
        presenter.loggedIn = true
        presenter.refreshState()
        // Polls Store every 50 ms until this user has a device with token fcm-1, and fails after
        // ten seconds.
        runBlocking {
            withTimeout(10_000) {
                while (synchronized(server.Store) { server.Store.devices.values.none { it.user == user && it.fcmToken == "fcm-1" } }) delay(50)
            }
        }
    }
}
