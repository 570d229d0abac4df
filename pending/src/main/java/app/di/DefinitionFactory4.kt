package app.di

import android.os.CancellationSignal
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaverScope
import api.ApiHeaders
import app.auth5.ObserverRegistry
import app.auth7.drawBackground
import app.auth7.drawBrandLogo
import app.auth7.drawGradientOverlay
import app.cardapply.ui.AddressFormHelper
import app.config.ClientPluginConfig
import app.config.TxnPageLoader
import app.coroutines.ThreeDsRepository
import app.jalderel.bridge.CountryPickerFactory
import app.jalderel.bridge.CountryPickerImpl
import app.model.AppDispatchers
import app.session2.SequencedEvents
import app.session2.UserStatePresenter
import app.task.TypeMatcher
import app.time.SystemClock2
import app.ui.compose5.LazyListState
import app.ui.grid.LazyGridState
import app.ui.pager.ScrollState
import app.ui7.PageController
import app.util.CancellationChecks
import app.wallet.TransactionRepository
import app.assets2.AssetsComposables
import com.bribenex.presentation.threeds.ThreeDsStore
import com.bribenex.presentation.txn.TxnDetailStore
import com.bribenex.presentation.txn.TxnListStore
import common.wrapIfNeeded
import coroutines.CoroutineScope
import coroutines.defaultContext
import coroutines.scopeOf
import direction.LayoutDirection
import network.HttpClient
import parameter.ParametersHolder
import qualifier.StringQualifier
import runtime.Composer
import runtime.FloatSink
import runtime.IndexSource
import runtime.updateChangedFlags
import saving.StateBundle
import scope.Scope
import serializers.SerializerModules
import support.layoutSnapshot
import support.plusContext
import threeds.ThreeDsAnalytics
import threeds.ThreeDsGateway
import txn.NotificationType
import txn.TxnDetailArgs
import kotlin.math.roundToInt
import kotlin.reflect.KClass

// Definition, saver and restart lambdas, selected by [kind].
class DefinitionFactory4(unused: Int, val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first constructor argument is ignored; only kind selects the behaviour.
     */
    constructor(kind: Int) : this(0, kind)

    /**
     * What scope and params hold depends on kind. For bean kinds 0–9, scope is the Scope and
     * params the ParametersHolder. Other kinds reuse both slots for unrelated types, so a
     * mismatched kind fails with ClassCastException.
     */
    override fun invoke(scope: Any?, params: Any?): Any? {
        when (kind) {
            0 -> {
                val scopeImpl = scope as Scope
                val verifyApi = scopeImpl.get(ThreeDsRepository::class, null, null) as ThreeDsRepository
                return ThreeDsGateway(verifyApi)
            }
            1 -> {
                val scopeImpl = scope as Scope
                val analytics = scopeImpl.get(ThreeDsAnalytics::class, null, null) as ThreeDsAnalytics
                val gateway = scopeImpl.get(ThreeDsGateway::class, null, null) as ThreeDsGateway
                val events = scopeImpl.get(SequencedEvents::class, null, null) as SequencedEvents
                val sessionStore = scopeImpl.get(UserStatePresenter::class, null, null) as UserStatePresenter
                // The store gets its own coroutine scope on the background dispatcher, separate
                // from the dispatchers object passed alongside it.
                val scopeCtx = scopeOf(
                    plusContext(
                        defaultContext(),
                        (scopeImpl.get(AppDispatchers::class, null, null) as AppDispatchers).background,
                    ),
                )
                val defaultDispatcher = scopeImpl.get(AppDispatchers::class, null, null) as AppDispatchers
                val store = ThreeDsStore(analytics, gateway, events, sessionStore.userState, scopeCtx, defaultDispatcher)
                val obs = scopeImpl.get(ObserverRegistry::class, null, null) as ObserverRegistry
                // The store is added to the ObserverRegistry before it is returned. Each creation
                // therefore adds one observer.
                obs.addObserver(store)
                return store
            }
            2 -> {
                val scopeImpl = scope as Scope
                val paramsHolder = params as ParametersHolder
                // Parameter order is fixed: the coroutine scope at index 0, the filter at index 1.
                // Kind 8 instead takes only the filter at index 0 and resolves the scope from the
                // container.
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
                // Despite the name, this holds the ClientPluginConfig.
                val txnPageLoader = scopeImpl.get(ClientPluginConfig::class, null, null) as ClientPluginConfig
                // This local shadows the scope parameter from here on.
                val scope = scopeImpl.get(CoroutineScope::class, null, null) as CoroutineScope
                val dispatchers = scopeImpl.get(AppDispatchers::class, null, null) as AppDispatchers
                return TxnDetailStore(type, args, txnPageLoader, scope, dispatchers)
            }
            4 -> {
                val scopeImpl = scope as Scope
                // Needs an HttpClient bound under the "appClient" qualifier; an unqualified
                // binding does not satisfy this lookup.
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
                // Kinds 7 and 9 are identical. Every call creates a new scope rather than reusing
                // one.
                val scopeCtx = scopeOf(
                    plusContext(
                        defaultContext(),
                        (scopeImpl.get(AppDispatchers::class, null, null) as AppDispatchers).background,
                    ),
                )
                return scopeCtx
            }
            8 -> {
                val scopeImpl = scope as Scope
                val paramsHolder = params as ParametersHolder
                val initialFilter = paramsHolder.elementAt(0, NotificationType::class) as NotificationType
                val loader = scopeImpl.get(TxnPageLoader::class, null, null) as TxnPageLoader
                val scope = scopeImpl.get(CoroutineScope::class, null, null) as CoroutineScope
                val dispatchers = scopeImpl.get(AppDispatchers::class, null, null) as AppDispatchers
                return TxnListStore(loader, scope, dispatchers, initialFilter)
            }
            9 -> {
                val scopeImpl = scope as Scope
                val scopeCtx = scopeOf(
                    plusContext(
                        defaultContext(),
                        (scopeImpl.get(AppDispatchers::class, null, null) as AppDispatchers).background,
                    ),
                )
                return scopeCtx
            }
            // Kinds 10 and 11 are character lookups with the index in params; an out-of-range
            // index throws.
            10 -> return (scope as CharSequence)[params as Int]
            11 -> return (scope as ApiHeaders).text[params as Int]
            12 -> {
                val cancellationSignal = scope as CancellationSignal?
                val r = params as Function0<*>
                // The block runs at most once, and only when cancellation has not been requested.
                if (!CancellationChecks.isCancellationRequested(cancellationSignal)) {
                    r.invoke()
                }
                return Unit
            }
            13 -> {
                val pickerFactory = scope as CountryPickerFactory
                (pickerFactory as CountryPickerImpl).refresh()
                return Unit
            }
            14 -> {
                val pickerFactory = scope as CountryPickerFactory
                (pickerFactory as CountryPickerImpl).refresh()
                return Unit
            }
            15 -> {
                val contentWidth = scope as Int
                val layoutDirection = params as LayoutDirection
                // Start alignment: bias -1 in LTR, mirrored in RTL.
                val bias = -1f
                // Bias -1 flips to 1 in RTL. With contentWidth 200: LTR gives (1 - 1) * 100 = 0
                // and RTL gives (1 + 1) * 100 = 200.
                val resolvedBias = if (layoutDirection == LayoutDirection.Ltr) bias else -1 * bias
                return ((1 + resolvedBias) * (contentWidth / 2.0f)).roundToInt()
            }
            16 -> {
                val items = scope as SaverScope
                // Saved list order is firstIndex, firstOffset, snapshot index, offset, count,
                // reversed (1/0). Whatever restores it must read the same six slots in this order.
                val el = arrayOfNulls<Int>(6)
                val state = params as LazyListState
                val prefetchState = state.prefetchState
                el[0] = (prefetchState.firstIndex as IndexSource).current()
                el[1] = (prefetchState.firstOffset as IndexSource).current()
                el[2] = layoutSnapshot(state).index.toInt()
                el[3] = layoutSnapshot(state).offset()
                el[4] = layoutSnapshot(state).count()
                el[5] = if (layoutSnapshot(state).isReversed) 1 else 0
                return el.asList()
            }
            17 -> {
                val kClass = scope as KClass<*>
                val kTypeList = params as List<*>
                // Kind 18 differs only in the TypeMatcher mode and in wrapping a non-null result.
                // Here a null result is returned as is.
                val serializerList = com.bumptech.glide.c_2.N(SerializerModules.empty, kTypeList, true)!!
                return com.bumptech.glide.c_2.I(kClass, serializerList, TypeMatcher(1, kTypeList))
            }
            18 -> {
                val kClass = scope as KClass<*>
                val kTypeList = params as List<*>
                val serializerList = com.bumptech.glide.c_2.N(SerializerModules.empty, kTypeList, true)!!
                val kSerializer = com.bumptech.glide.c_2.I(kClass, serializerList, TypeMatcher(2, kTypeList))
                return if (kSerializer != null) wrapIfNeeded(kSerializer) else null
            }
            19 -> {
                val items = scope as SaverScope
                val el = arrayOfNulls<Int>(6)
                val state = params as PageController
                val config = state.size
                // Same six-slot layout as kind 16, read from the page controller's size.
                el[0] = (config.firstIndex as IndexSource).current()
                el[1] = (config.firstOffset as IndexSource).current()
                el[2] = layoutSnapshot(state).index.toInt()
                el[3] = layoutSnapshot(state).offset()
                el[4] = layoutSnapshot(state).count()
                el[5] = if (layoutSnapshot(state).isReversed) 1 else 0
                return el.asList()
            }
            20 -> {
                val saverScope = scope as SaverScope
                val item = params as StateBundle
                // Saved state for every composed key is dropped before the snapshot is taken. An
                // empty snapshot is saved as null, not as an empty map.
                val holder: SaveableStateHolder? = item.holderState.value
                if (holder != null) {
                    for (key in item.composedKeys.iterator()) {
                        holder.removeState(key)
                    }
                }
                val snapshot = item.source.snapshot()
                return if (snapshot.isEmpty()) null else snapshot
            }
            21 -> {
                // Kinds 21, 23–25, 27, 28 and the else branch re-invoke a composable with the
                // Composer passed as scope; params is ignored.
                AssetsComposables.CoinAssets(scope as Composer, updateChangedFlags(1))
                return Unit
            }
            22 -> {
                val items = scope as SaverScope
                val el = arrayOfNulls<IntArray>(3)
                // Grid saver: slot 0 holds the index array, slot 1 the offset array, slot 2 holds
                // [index, offset, count, reversed].
                val state = params as LazyGridState
                val tracker = state.nearestIndexTracker
                val indexes = tracker.firstIndexes as IntArray
                val offsets = tracker.firstOffsets as IntArray
                el[0] = indexes
                el[1] = offsets
                el[2] = intArrayOf(
                    layoutSnapshot(state).index.toInt(),
                    layoutSnapshot(state).offset(),
                    layoutSnapshot(state).count(),
                    if (layoutSnapshot(state).isReversed) 1 else 0,
                )
                return el.asList()
            }
            23 -> {
                drawGradientOverlay(scope as Composer, updateChangedFlags(1))
                return Unit
            }
            24 -> {
                drawBrandLogo(scope as Composer, updateChangedFlags(1))
                return Unit
            }
            25 -> {
                drawBackground(scope as Composer, updateChangedFlags(1))
                return Unit
            }
            26 -> {
                val items = scope as SaverScope
                val el = arrayOfNulls<Any>(7)
                val state = params as ScrollState
                val anchor = state.anchor
                el[0] = (anchor.index as IndexSource).current()
                // The fraction is clamped before saving, so 0.8 is stored as 0.5. The list mixes
                // Int and Float values across its seven slots.
                el[1] = (anchor.fraction as FloatSink).current().coerceIn(-0.5f, 0.5f)
                el[2] = state.scrollRange()
                el[3] = layoutSnapshot(state).index.toInt()
                el[4] = layoutSnapshot(state).offset()
                el[5] = layoutSnapshot(state).count()
                el[6] = if (layoutSnapshot(state).isReversed) 1 else 0
                return el.asList()
            }
            27 -> {
                AddressFormHelper.showSkeletonLoader(scope as Composer, updateChangedFlags(1))
                return Unit
            }
            28 -> {
                AddressFormHelper.showPayHeader(scope as Composer, updateChangedFlags(1))
                return Unit
            }
            else -> {
                // Every kind above 28 lands here.
                AddressFormHelper.ComplianceText(scope as Composer, updateChangedFlags(1))
                return Unit
            }
        }
    }
}
