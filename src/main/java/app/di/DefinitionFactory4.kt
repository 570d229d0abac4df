/*
 * Holds many Koin definition bodies in one callable and picks the body by kind. Koin calls it with
 * the resolving scope and the parameter holder, and each branch pulls its dependencies with get
 * and builds one object. Kinds 0 to 9 wire the 3-D Secure and transaction objects: repository,
 * then loader or config, then store. Kinds 10 and 15 reuse the same two arguments as plain values.
 */
package app.di

import androidx.compose.ui.unit.LayoutDirection
import app.auth5.ObserverRegistry
import app.config.ClientPluginConfig
import app.coroutines.ThreeDsRepository
import app.session2.SequencedEvents
import app.session2.UserStatePresenter
import com.bribenex.presentation.threeds.ThreeDsStore
import kotlinx.coroutines.flow.StateFlow
import navigation.AccountStatus
import threeds.ThreeDsAnalytics
import threeds.ThreeDsGateway
import app.config.TxnPageLoader
import app.model.AppDispatchers
import app.time.SystemClock2
import app.transaction.NotificationType
import app.transaction.TransactionType
import app.wallet.TransactionRepository
import com.bribenex.presentation.txn.TxnDetailStore
import com.bribenex.presentation.txn.TxnListStore
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import kotlin.math.roundToInt
import app.transaction.Channel as TxnDetailArgs

// Definition, saver and restart lambdas, selected by [kind].
class DefinitionFactory4(unused: Int, val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first constructor argument is ignored, so only kind matters.
     */
    constructor(kind: Int) : this(0, kind)

    override fun invoke(scope: Any?, params: Any?): Any? {
        when (kind) {
            0 -> {
                val scopeImpl = scope as Scope
                val verifyApi = scopeImpl.get(ThreeDsRepository::class, null, null) as ThreeDsRepository
                // A new gateway over the resolved repository on each call.
                return ThreeDsGateway(verifyApi)
            }
            1 -> {
                val scopeImpl = scope as Scope
                val analytics = scopeImpl.get(ThreeDsAnalytics::class, null, null) as ThreeDsAnalytics
                val gateway = scopeImpl.get(ThreeDsGateway::class, null, null) as ThreeDsGateway
                val events = scopeImpl.get(SequencedEvents::class, null, null) as SequencedEvents
                val sessionStore = scopeImpl.get(UserStatePresenter::class, null, null) as UserStatePresenter
                val dispatchers = scopeImpl.get(AppDispatchers::class, null, null) as AppDispatchers
                // A private coroutine scope for the store. SupervisorJob keeps one failed child
                // from cancelling the others, and work runs on the default dispatcher.
                val scopeCtx = CoroutineScope(SupervisorJob().plus(dispatchers.defaultDispatcher))
                @Suppress("UNCHECKED_CAST")
                val store = ThreeDsStore(gateway, analytics, events, sessionStore.userStateStream as StateFlow<AccountStatus>, scopeCtx, dispatchers)
                val obs = scopeImpl.get(ObserverRegistry::class, null, null) as ObserverRegistry
                // Registration happens after construction, so the registry holds the same instance
                // that is returned.
                obs.addObserver(store)
                return store
            }
            2 -> {
                val scopeImpl = scope as Scope
                val paramsHolder = params as ParametersHolder
                // Parameters are read by position: 0 is the caller's coroutine scope and 1 is the
                // initial filter. Callers must pass them in that order.
                val coroutineScope = paramsHolder.elementAt(0, CoroutineScope::class) as CoroutineScope
                val initialFilter = paramsHolder.elementAt(1, NotificationType::class) as NotificationType
                val loader = scopeImpl.get(TxnPageLoader::class, null, null) as TxnPageLoader
                val dispatchers = scopeImpl.get(AppDispatchers::class, null, null) as AppDispatchers
                return TxnListStore(loader, coroutineScope, dispatchers, initialFilter)
            }
            3 -> {
                val scopeImpl = scope as Scope
                val paramsHolder = params as ParametersHolder
                val type = paramsHolder.elementAt(0, String::class) as String
                val args = paramsHolder.elementAt(1, TxnDetailArgs::class) as TxnDetailArgs
                // Unlike kind 2, this branch takes its CoroutineScope from the Koin scope rather
                // than from parameters, and the detail type and args come first.
                val txnPageLoader = scopeImpl.get(ClientPluginConfig::class, null, null) as ClientPluginConfig
                val scope = scopeImpl.get(CoroutineScope::class, null, null) as CoroutineScope
                val dispatchers = scopeImpl.get(AppDispatchers::class, null, null) as AppDispatchers
                return TxnDetailStore(type, args, txnPageLoader, scope, dispatchers)
            }
            4 -> {
                val scopeImpl = scope as Scope
                // Only the client qualified "appClient" is used. An unqualified HttpClient would
                // not be picked up here.
                val httpClient = scopeImpl.get(
                    HttpClient::class,
                    StringQualifier("appClient"),
                    null,
                ) as HttpClient
                return TransactionRepository(httpClient)
            }
            5 -> {
                val scopeImpl = scope as Scope
                val repository = scopeImpl.get(TransactionRepository::class, null, null) as TransactionRepository
                val dispatchers = scopeImpl.get(AppDispatchers::class, null, null) as AppDispatchers
                val clock = scopeImpl.get(SystemClock2::class, null, null) as SystemClock2
                // The loader and kind 6's config both receive the same TransactionRepository,
                // which is a singleton in TxnModules.
                return TxnPageLoader(repository, dispatchers, clock)
            }
            6 -> {
                val scopeImpl = scope as Scope
                val repository = scopeImpl.get(TransactionRepository::class, null, null) as TransactionRepository
                val dispatchers = scopeImpl.get(AppDispatchers::class, null, null) as AppDispatchers
                return ClientPluginConfig(repository, dispatchers)
            }
            7 -> {
                val scopeImpl = scope as Scope
                val scopeCtx = CoroutineScope(
                    SupervisorJob().plus(
                        (scopeImpl.get(AppDispatchers::class, null, null) as AppDispatchers).defaultDispatcher,
                    ),
                )
                // Same result as kind 9: a fresh supervisor scope on the default dispatcher each
                // time it is resolved.
                return scopeCtx
            }
            8 -> {
                val scopeImpl = scope as Scope
                val paramsHolder = params as ParametersHolder
                // The page passes the type codes and the card id; together they are the filter.
                val types = paramsHolder.elementAt<List<Int>>(0, List::class)
                // Worked case: parameters (listOf(1, 2), null) give NotificationType([fromCode(1),
                // fromCode(2)], null), where the second value is the nullable card id.
                val initialFilter = NotificationType(types.map { TransactionType.fromCode(it) }, paramsHolder.elementAt<String?>(1, String::class))
                val loader = scopeImpl.get(TxnPageLoader::class, null, null) as TxnPageLoader
                val scope = scopeImpl.get(CoroutineScope::class, null, null) as CoroutineScope
                val dispatchers = scopeImpl.get(AppDispatchers::class, null, null) as AppDispatchers
                // Same store as kind 2, but the scope is resolved from Koin instead of passed in.
                return TxnListStore(loader, scope, dispatchers, initialFilter)
            }
            9 -> {
                val scopeImpl = scope as Scope
                val scopeCtx = CoroutineScope(
                    SupervisorJob().plus(
                        (scopeImpl.get(AppDispatchers::class, null, null) as AppDispatchers).defaultDispatcher,
                    ),
                )
                return scopeCtx
            }
            // Kind 10 is a character lookup with the index in params; an out-of-range index
            // throws.
            10 -> return (scope as CharSequence)[params as Int]
            15 -> {
                val contentWidth = scope as Int
                val layoutDirection = params as LayoutDirection
                // Start alignment: bias -1 in LTR, mirrored in RTL.
                val bias = -1f
                val resolvedBias = if (layoutDirection == LayoutDirection.Ltr) bias else -1 * bias
                // Maps a width to a start offset. Width 200 in LTR gives (1 - 1) * 100 = 0; in RTL
                // it gives (1 + 1) * 100 = 200. Width 201 in RTL gives 2 * 100.5 = 201.
                return ((1 + resolvedBias) * (contentWidth / 2.0f)).roundToInt()
            }
            else -> error("DefinitionFactory4 has no kind $kind")
        }
    }
}
