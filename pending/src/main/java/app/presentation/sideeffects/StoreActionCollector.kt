/*
 * Collects a flow and turns each emitted value into a call on target, chosen by kind. In most
 * kinds that call sends an action to a store. Both the value and the target are cast to the types
 * the kind expects, so a mismatch throws. Kind 11 goes to updateSelection, which does its work
 * under the replayer's mutex.
 */
package app.presentation.sideeffects

import navigation.AccountStatus
import navigation.AccountStore
import app.card2.LoadedResult
import app.card3.CardsState
import app.devtools.DevToolsAction
import app.devtools.NetworkLogDetailAction
import app.devtools.NetworkLogsAction
import app.kyc.LivenessAcknowledged
import app.layout.FlowOwner
import app.layout.NodeLayoutState
import app.network.NetworkLogEntry
import app.network.result.Success
import app.notification.NotifBadgeAction
import app.notification.NotifListAction
import navigation.ReplayableGuard
import app.push.model.PushToken
import app.session.Navigator
import app.session2.PendingRouteReplayer
import app.session.events.CardHoldingChanged
import app.txn.state.TxnListAction
import com.bribenex.hk.JalderelRenderActivity
import com.bribenex.presentation.card.CardsStore
import com.bribenex.presentation.kyc.KycStore
import com.bribenex.presentation.notification.NotifListStore
import com.bribenex.presentation.notification.UnreadBadgeStore
import com.bribenex.presentation.shell.DevToolsStore
import com.bribenex.presentation.shell.NetworkLogDetailStore
import com.bribenex.presentation.shell.NetworkLogsStore
import com.bribenex.presentation.threeds.ThreeDsStore
import com.bribenex.presentation.txn.TxnListStore
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

class StoreActionCollector(private val kind: Int, private val target: Any) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val v = value
        val t = target
        when (kind) {
            // Only true values trigger a refresh; false is ignored.
            0 -> if (v as Boolean) (t as TxnListStore).sendAction(TxnListAction.Refresh)

            1 -> if (v as Boolean) (t as () -> Unit).invoke()

            2 -> (t as JalderelRenderActivity).setStatusBarAppearance(v as Boolean)

            3 -> {
                // Null states are dropped. A non-null state is wrapped as
                // LoadedResult(Success(cards)).
                val cards = v as CardsState?
                if (cards != null) (t as CardsStore).sendAction(LoadedResult(Success(cards)))
            }

            4 -> {
                val action = LivenessAcknowledged(v as String)
                (t as KycStore).sendAction(action)
            }

            // The emitted value is ignored, so every emission triggers a badge refresh.
            5 -> (t as UnreadBadgeStore).sendAction(NotifBadgeAction.Refresh)

            6 -> {
                val token = v as PushToken?
                (t as DevToolsStore).sendAction(
                    DevToolsAction.PushTokenChanged(token?.value))
            }

            7 -> {
                val logs = (v as List<NetworkLogEntry>)
                val store = t as NetworkLogDetailStore
                // find returns the first entry with a matching id, or null. If the log list no
                // longer contains logId, Loaded(null) is sent.
                val target = logs.find { it.id == store.logId }
                store.sendAction(NetworkLogDetailAction.Loaded(target))
            }

            8 -> {
                val list = (v as List<NetworkLogEntry>)
                (t as NetworkLogsStore).sendAction(NetworkLogsAction.EntriesChanged(list))
            }

            9 -> {
                val state = (t as NodeLayoutState)
                // The value is ignored. sync(true) runs only when the host's current state is not
                // a FlowOwner.
                if (state.host.currentState() !is FlowOwner) state.sync(true)
            }

            10 -> {
                val status = (v as AccountStatus)
                (t as ThreeDsStore).sendAction(
                    CardHoldingChanged(
                        status == AccountStatus.CARD_ACTIVE
                            || status == AccountStatus.CARD_FROZEN))
            }

            11 -> (this as StoreActionCollector).updateSelection(v as String?)

            // Any non-null value triggers the flush.
            12 -> if (v != null) (t as Navigator).flushTerminalRoot()

            // Only NO_VALUE calls back(); other guard values do nothing.
            13 -> when (v as ReplayableGuard) {
                ReplayableGuard.NO_VALUE -> (t as AccountStore).back()
            }

            else -> if (v as Boolean) (t as NotifListStore).sendAction(NotifListAction.Refresh)
        }
    }

    /**
     * Records the tab name as the current screen and replays a pending route when one exists and
     * either this is the first screen ever recorded or the name is one of tabNames. For example,
     * if currentScreen is null and a route is pending, any tab name triggers checkPendingRoute. A
     * null name leaves the state unchanged.
     */
    suspend fun updateSelection(tabName: String?) {
        if (tabName == null) return
        val owner = target as PendingRouteReplayer
        // The read of currentScreen, its update and the pending-route check run as one step with
        // respect to any other code that holds this mutex.
        owner.mutex.withLock {
            val first = owner.currentScreen == null
            owner.currentScreen = tabName
            if (owner.pendingRoute != null && (first || tabName in PendingRouteReplayer.tabNames)) owner.checkPendingRoute()
        }
    }
}
