package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import clients.ClientFactoryProvider
import network.HttpClient
import net.syvovel.CoroutineDispatcherHolder
import org.koin.core.qualifier.StringQualifier
import app.auth5.ObserverRegistry
import app.card.AddressFormSpec
import app.card.CardApiClient
import app.card.CardApiRepository
import app.card.CardLimits
import app.card.CardRulesSpec
import app.card2.CardCache
import app.card4.AccountBundle
import app.card4.CacheBundle
import app.card4.CoreServicesBundle
import app.card4.ExportBundle
import app.card4.NotificationBundle
import app.card4.PaymentBundleA
import app.card4.PaymentBundleB
import app.card4.PaymentBundleC
import app.card4.ReportBundle
import app.card4.SessionBundle
import app.card4.StorageBundle
import app.card4.SupportBundle
import app.card4.TransferBundle
import app.config3.AppConfig
import app.auth6.TokenResult
import app.model.AppDispatchers
import app.session.ApiService
import app.session2.ApprovalGateway
import app.session2.GuardedNavigator
import app.session2.UserStatePresenter
import app.time.SystemClock2
import com.bribenex.presentation.card.ApplyCardStore
import com.bribenex.presentation.card.CardActionStore
import com.bribenex.presentation.card.CardDetailStore
import com.bribenex.presentation.card.CardSensitiveStore
import com.bribenex.presentation.card.CardsStore
import hashing.HashKeys
import sync.SyncClient
import sync.SyncPolicy
import sync.SyncSource
import legal.LegalLinks

/** Koin definitions of the card feature; [index] selects which one this instance builds. */
class DefinitionFactory3(
    val index: Int,
) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Every dependency is resolved from the given scope when the definition is invoked, so a
     * missing binding fails here at resolution time rather than at module load.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? =
        when (index) {
            // DataLoader is also what index 9 resolves as the AccountBundle refresh source.
            0 ->
                DataLoader(
                    apiDataSource = scope.get(ApiService::class, null, null),
                )
            1 ->
                TransferBundle(
                    syncSource = scope.get(SyncSource::class, null, null),
                    syncSubmit = scope.get(SyncClient::class, null, null),
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            2 ->
                CoreServicesBundle(
                    dataSource = scope.get(SyncClient::class, null, null),
                    keys = scope.get(HashKeys::class, null, null),
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            3 ->
                ExportBundle(
                    dataSource = scope.get(SyncClient::class, null, null),
                    ids = scope.get(HashKeys::class, null, null),
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            4 ->
                StorageBundle(
                    dataSource = scope.get(SyncClient::class, null, null),
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            5 ->
                PaymentBundleB(
                    syncSource = scope.get(SyncSource::class, null, null),
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            6 ->
                PaymentBundleC(
                    syncSource = scope.get(SyncSource::class, null, null),
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            7 ->
                PaymentBundleA(
                    syncSource = scope.get(SyncSource::class, null, null),
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            8 ->
                SessionBundle(
                    loginAction = scope.get(LoginAction::class, null, null),
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            9 ->
                AccountBundle(
                    refresh = scope.get(DataLoader::class, null, null),
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            // The CardApiClient is built inline rather than resolved, so every invocation gets its
            // own instance over the shared "appClient" HttpClient.
            10 ->
                AccountSyncRepository(
                    apiSource = CardApiClient(
                        client = scope.get(HttpClient::class, StringQualifier("appClient"), null),
                        dispatchers = scope.get(CoroutineDispatcherHolder::class, null, null),
                    ),
                    gateway = scope.get(UserStatePresenter::class, null, null),
                    context = scope.get(ApiService::class, null, null),
                )
            // The CardApiRepository is also built inline. Its auth provider comes from
            // ClientFactoryProvider.sessionStore(), evaluated on every invocation.
            11 ->
                SyncGateway(
                    apiSource = CardApiRepository(
                        client = scope.get(HttpClient::class, StringQualifier("appClient"), null),
                        config = scope.get(AppConfig::class, null, null),
                        authProvider = scope.get<ClientFactoryProvider>(ClientFactoryProvider::class, null, null)
                            .sessionStore(),
                        dispatchers = scope.get(CoroutineDispatcherHolder::class, null, null),
                    ),
                    gateway = scope.get(UserStatePresenter::class, null, null),
                    context = scope.get(ApiService::class, null, null),
                )
            // The cache is registered with ObserverRegistry before it is returned, so it receives
            // notifications from first use. Each invocation adds another CardCache to the
            // registry.
            12 -> {
                val cache =
                    CardCache(
                        source = scope.get(TransferBundle::class, null, null),
                        scope = scope.get(CoroutineScope::class, null, null),
                        dispatchers = scope.get(AppDispatchers::class, null, null),
                    )
                scope.get<ObserverRegistry>(ObserverRegistry::class, null, null)
                    .addObserver(cache)
                cache
            }
            // The CoroutineScope comes from the caller's parameters at position 0, unlike index
            // 15, which resolves one from the scope. The caller therefore controls when this
            // store's work is cancelled.
            13 -> {
                val coroutineScope = params.elementAt<CoroutineScope>(0, CoroutineScope::class)
                CardsStore(
                    cache = scope.get(CardCache::class, null, null),
                    navigator = scope.get(GuardedNavigator::class, null, null),
                    scope = coroutineScope,
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            }
            // SupervisorJob keeps one failed child coroutine from cancelling its siblings or the
            // scope itself. Indexes 17, 20 and 23 build the same kind of scope.
            14 ->
                CoroutineScope(SupervisorJob() + scope.get<AppDispatchers>(AppDispatchers::class, null, null).defaultDispatcher)
            // Identical to index 13 except that the CoroutineScope is resolved from the DI scope,
            // not passed in.
            15 ->
                CardsStore(
                    cache = scope.get(CardCache::class, null, null),
                    navigator = scope.get(GuardedNavigator::class, null, null),
                    scope = scope.get(CoroutineScope::class, null, null),
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            // Index 19 builds a CardActionStore with exactly the same dependencies.
            16 ->
                CardActionStore(
                    core = scope.get(CoreServicesBundle::class, null, null),
                    exports = scope.get(ExportBundle::class, null, null),
                    tokens = scope.get(TokenResult::class, null, null),
                    coordinator = scope.get(ApprovalGateway::class, null, null),
                    clock = scope.get(SystemClock2::class, null, null),
                    scope = scope.get(CoroutineScope::class, null, null),
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            17 ->
                CoroutineScope(SupervisorJob() + scope.get<AppDispatchers>(AppDispatchers::class, null, null).defaultDispatcher)
            // The card id must be passed as a String at parameter position 0.
            18 ->
                CardDetailStore(
                    cardId = params.elementAt(0, String::class),
                    cache = scope.get(CacheBundle::class, null, null),
                    scope = scope.get(CoroutineScope::class, null, null),
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            19 ->
                CardActionStore(
                    core = scope.get(CoreServicesBundle::class, null, null),
                    exports = scope.get(ExportBundle::class, null, null),
                    tokens = scope.get(TokenResult::class, null, null),
                    coordinator = scope.get(ApprovalGateway::class, null, null),
                    clock = scope.get(SystemClock2::class, null, null),
                    scope = scope.get(CoroutineScope::class, null, null),
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            20 ->
                CoroutineScope(SupervisorJob() + scope.get<AppDispatchers>(AppDispatchers::class, null, null).defaultDispatcher)
            // As with index 18, the card id is a String at parameter position 0. The StorageBundle
            // is resolved fresh, not taken from the detail store's CacheBundle.
            21 ->
                CardSensitiveStore(
                    cardId = params.elementAt(0, String::class),
                    tokens = scope.get(TokenResult::class, null, null),
                    storage = scope.get(StorageBundle::class, null, null),
                    scope = scope.get(CoroutineScope::class, null, null),
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            22 ->
                CacheBundle(
                    dataSource = scope.get(SyncClient::class, null, null),
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            23 ->
                CoroutineScope(SupervisorJob() + scope.get<AppDispatchers>(AppDispatchers::class, null, null).defaultDispatcher)
            // Every one of these sixteen dependencies must resolve before the store is built.
            // PaymentBundleB, C and A are wired to payments, balance and orders respectively, so a
            // mix-up here misroutes calls without a type error.
            24 ->
                ApplyCardStore(
                    payments = scope.get(PaymentBundleB::class, null, null),
                    balance = scope.get(PaymentBundleC::class, null, null),
                    orders = scope.get(PaymentBundleA::class, null, null),
                    auth = scope.get(SessionBundle::class, null, null),
                    account = scope.get(AccountBundle::class, null, null),
                    notifications = scope.get(NotificationBundle::class, null, null),
                    support = scope.get(SupportBundle::class, null, null),
                    reports = scope.get(ReportBundle::class, null, null),
                    validator = scope.get(CardRulesSpec::class, null, null),
                    syncPolicy = scope.get(SyncPolicy::class, null, null),
                    limits = scope.get(CardLimits::class, null, null),
                    tokens = scope.get(TokenResult::class, null, null),
                    clock = scope.get(SystemClock2::class, null, null),
                    legalLinks = scope.get(LegalLinks::class, null, null),
                    scope = scope.get(CoroutineScope::class, null, null),
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            25 ->
                NotificationBundle(
                    syncSource = scope.get(SyncSource::class, null, null),
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            26 ->
                SupportBundle(
                    syncSource = scope.get(SyncSource::class, null, null),
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            27 ->
                ReportBundle(
                    syncSource = scope.get(SyncSource::class, null, null),
                    ids = scope.get(HashKeys::class, null, null),
                    dispatchers = scope.get(AppDispatchers::class, null, null),
                )
            // Needs no dependencies; a new instance is returned on every invocation.
            28 ->
                AddressFormSpec()
            else ->
                CardRulesSpec()
        }
}
