/*
 * Builds the card feature's objects for Koin by mapping the fixed index to one constructor call
 * whose arguments are looked up in the given Scope. Data flows from low-level sources (SyncSource,
 * SyncClient, HashKeys, ApiService) into the bundle classes, then from the bundles into CardCache
 * and the stores. Every store also takes a CoroutineScope and AppDispatchers. Some indexes create
 * CoroutineScope values themselves while others only request one, so which scope a store receives
 * depends on how each index is registered. Only indexes 13, 18 and 21 read caller parameters; the
 * others ignore params.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.emptyParametersHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.client.ClientFactoryProvider
import io.ktor.client.HttpClient
import app.model.AppDispatchers as CoroutineDispatcherHolder
import org.koin.core.qualifier.StringQualifier
import app.card.AddressFormSpec
import app.card.CardApiClient
import app.card.CardApiRepository
import provider.ProductRepository as CardLimits
import provider.CountryListProvider as CardRulesSpec
import app.auth5.ObserverRegistry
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
import h6.PageCache as SyncClient
import app.card.AddressFormSpec as SyncPolicy
import h6.SyncSource
import legal.LegalLinks

/** Koin definitions of the card feature; [index] selects which one this instance builds. */
class DefinitionFactory3(
    val index: Int,
) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Every argument is resolved when the definition runs, so a missing registration fails at that
     * moment rather than at startup. The result is typed Any?, so whoever registers an index must
     * pair it with the type that branch actually returns.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? =
        when (index) {
            // Index 9 asks the scope for a DataLoader, so this definition is what feeds
            // AccountBundle.
            0 ->
                DataLoader(
                    scope.get(ApiService::class, null, null),
                )
            // TransferBundle is the bundle CardCache requests at index 12.
            1 ->
                TransferBundle(
                    scope.get(SyncSource::class, null, null),
                    scope.get(SyncClient::class, null, null),
                    scope.get(AppDispatchers::class, null, null),
                )
            // CoreServicesBundle and ExportBundle take identical arguments; both are requested by
            // the action stores at indexes 16 and 19.
            2 ->
                CoreServicesBundle(
                    scope.get(SyncClient::class, null, null),
                    scope.get(HashKeys::class, null, null),
                    scope.get(AppDispatchers::class, null, null),
                )
            3 ->
                ExportBundle(
                    scope.get(SyncClient::class, null, null),
                    scope.get(HashKeys::class, null, null),
                    scope.get(AppDispatchers::class, null, null),
                )
            // StorageBundle is consumed by CardSensitiveStore at index 21.
            4 ->
                StorageBundle(
                    scope.get(SyncClient::class, null, null),
                    scope.get(AppDispatchers::class, null, null),
                )
            // The three payment bundles share one shape and are all passed to ApplyCardStore at
            // index 24, in the order B, C, A.
            5 ->
                PaymentBundleB(
                    scope.get(SyncSource::class, null, null),
                    scope.get(AppDispatchers::class, null, null),
                )
            6 ->
                PaymentBundleC(
                    scope.get(SyncSource::class, null, null),
                    scope.get(AppDispatchers::class, null, null),
                )
            7 ->
                PaymentBundleA(
                    scope.get(SyncSource::class, null, null),
                    scope.get(AppDispatchers::class, null, null),
                )
            // SessionBundle is another input of ApplyCardStore at index 24.
            8 ->
                SessionBundle(
                    scope.get(ApiService::class, null, null),
                    scope.get(AppDispatchers::class, null, null),
                )
            // The DataLoader here comes from whatever definition is bound to that type, such as
            // index 0.
            9 ->
                AccountBundle(
                    scope.get(DataLoader::class, null, null),
                    scope.get(AppDispatchers::class, null, null),
                )
            // CardApiClient is constructed inline rather than resolved, so each
            // AccountSyncRepository gets its own client. It shares the HttpClient qualified as
            // "appClient". CoroutineDispatcherHolder is an import alias of AppDispatchers.
            10 ->
                AccountSyncRepository(
                    CardApiClient(
                        scope.get(HttpClient::class, StringQualifier("appClient"), null),
                        scope.get(CoroutineDispatcherHolder::class, null, null),
                    ),
                    scope.get(UserStatePresenter::class, null, null),
                    scope.get(ApiService::class, null, null),
                )
            // sessionStore() is called once while this definition runs, and its result is handed
            // to CardApiRepository. Later changes to the provider do not reach this repository
            // unless that returned object reflects them itself.
            11 ->
                SyncGateway(
                    CardApiRepository(
                        scope.get(HttpClient::class, StringQualifier("appClient"), null),
                        scope.get(AppConfig::class, null, null),
                        scope.get<ClientFactoryProvider>(ClientFactoryProvider::class, null, null)
                            .sessionStore(),
                        scope.get(CoroutineDispatcherHolder::class, null, null),
                    ),
                    scope.get(UserStatePresenter::class, null, null),
                    scope.get(ApiService::class, null, null),
                )
            // The cache is registered with ObserverRegistry before it is returned, so it receives
            // notifications from first use. Each invocation adds another CardCache to the
            // registry. Its scope is asked for with parameters of its own, so the root one comes
            // and not the scope a page gave the store that first asked for the cache (index 13).
            12 -> {
                val cache =
                    CardCache(
                        scope.get(TransferBundle::class, null, null),
                        scope.get(CoroutineScope::class, null, ::emptyParametersHolder),
                        scope.get(AppDispatchers::class, null, null),
                    )
                scope.get<ObserverRegistry>(ObserverRegistry::class, null, null)
                    .addObserver(cache)
                cache
            }
            13 -> {
                // The caller must pass a CoroutineScope as parameter 0. This lets a page tie the
                // store's work to its own lifetime instead of a scope from Koin.
                val coroutineScope = params.elementAt<CoroutineScope>(0, CoroutineScope::class)
                CardsStore(
                    scope.get(CardCache::class, null, null),
                    scope.get(GuardedNavigator::class, null, null),
                    coroutineScope,
                    scope.get(AppDispatchers::class, null, null),
                )
            }
            // SupervisorJob keeps one failed child coroutine from cancelling its siblings or the
            // scope. Each call builds a fresh scope on the default dispatcher, and nothing in this
            // class cancels it.
            14 ->
                CoroutineScope(SupervisorJob() + scope.get<AppDispatchers>(AppDispatchers::class, null, null).defaultDispatcher)
            // Builds the same store as index 13, but the CoroutineScope is resolved from Koin
            // instead of from the caller's parameters.
            15 ->
                CardsStore(
                    scope.get(CardCache::class, null, null),
                    scope.get(GuardedNavigator::class, null, null),
                    scope.get(CoroutineScope::class, null, null),
                    scope.get(AppDispatchers::class, null, null),
                )
            // The CoroutineScope comes from whichever definition the surrounding scope binds for
            // that type, for example one built like index 17.
            16 ->
                CardActionStore(
                    scope.get(CoreServicesBundle::class, null, null),
                    scope.get(ExportBundle::class, null, null),
                    scope.get(TokenResult::class, null, null),
                    scope.get(ApprovalGateway::class, null, null),
                    scope.get(SystemClock2::class, null, null),
                    scope.get(CoroutineScope::class, null, null),
                    scope.get(AppDispatchers::class, null, null),
                )
            // Same construction as index 14, giving a separate scope with its own SupervisorJob.
            17 ->
                CoroutineScope(SupervisorJob() + scope.get<AppDispatchers>(AppDispatchers::class, null, null).defaultDispatcher)
            // Parameter 0 must be the String the store is built for. Koin's elementAt raises an
            // error when no parameter exists at that position.
            18 ->
                CardDetailStore(
                    params.elementAt(0, String::class),
                    scope.get(CacheBundle::class, null, null),
                    scope.get(CoroutineScope::class, null, null),
                    scope.get(AppDispatchers::class, null, null),
                )
            // Builds a CardActionStore with the same arguments as index 16, differing only in
            // where this index is registered.
            19 ->
                CardActionStore(
                    scope.get(CoreServicesBundle::class, null, null),
                    scope.get(ExportBundle::class, null, null),
                    scope.get(TokenResult::class, null, null),
                    scope.get(ApprovalGateway::class, null, null),
                    scope.get(SystemClock2::class, null, null),
                    scope.get(CoroutineScope::class, null, null),
                    scope.get(AppDispatchers::class, null, null),
                )
            // Same construction as index 14.
            20 ->
                CoroutineScope(SupervisorJob() + scope.get<AppDispatchers>(AppDispatchers::class, null, null).defaultDispatcher)
            // Like index 18, this needs a String at parameter 0; its other inputs are TokenResult
            // and StorageBundle from index 4.
            21 ->
                CardSensitiveStore(
                    params.elementAt(0, String::class),
                    scope.get(TokenResult::class, null, null),
                    scope.get(StorageBundle::class, null, null),
                    scope.get(CoroutineScope::class, null, null),
                    scope.get(AppDispatchers::class, null, null),
                )
            // CacheBundle is the bundle CardDetailStore requests at index 18.
            22 ->
                CacheBundle(
                    scope.get(SyncClient::class, null, null),
                    scope.get(AppDispatchers::class, null, null),
                )
            // Same construction as index 14.
            23 ->
                CoroutineScope(SupervisorJob() + scope.get<AppDispatchers>(AppDispatchers::class, null, null).defaultDispatcher)
            // Several types are import aliases. CardRulesSpec is CountryListProvider, CardLimits
            // is ProductRepository, and SyncPolicy is AddressFormSpec, the same class index 28
            // constructs. These lookups therefore resolve whatever definitions are bound to those
            // underlying classes.
            24 ->
                ApplyCardStore(
                    scope.get(PaymentBundleB::class, null, null),
                    scope.get(PaymentBundleC::class, null, null),
                    scope.get(PaymentBundleA::class, null, null),
                    scope.get(SessionBundle::class, null, null),
                    scope.get(AccountBundle::class, null, null),
                    scope.get(NotificationBundle::class, null, null),
                    scope.get(SupportBundle::class, null, null),
                    scope.get(ReportBundle::class, null, null),
                    scope.get(CardRulesSpec::class, null, null),
                    scope.get(SyncPolicy::class, null, null),
                    scope.get(CardLimits::class, null, null),
                    scope.get(TokenResult::class, null, null),
                    scope.get(SystemClock2::class, null, null),
                    scope.get(LegalLinks::class, null, null),
                    scope.get(CoroutineScope::class, null, null),
                    scope.get(AppDispatchers::class, null, null),
                )
            // NotificationBundle, SupportBundle and ReportBundle are built here for ApplyCardStore
            // at index 24.
            25 ->
                NotificationBundle(
                    scope.get(SyncSource::class, null, null),
                    scope.get(AppDispatchers::class, null, null),
                )
            26 ->
                SupportBundle(
                    scope.get(SyncSource::class, null, null),
                    scope.get(AppDispatchers::class, null, null),
                )
            // ReportBundle is the only one of these three that also needs HashKeys.
            27 ->
                ReportBundle(
                    scope.get(SyncSource::class, null, null),
                    scope.get(HashKeys::class, null, null),
                    scope.get(AppDispatchers::class, null, null),
                )
            // AddressFormSpec needs no dependencies. Any index outside 0 to 28, including
            // negatives, falls through to the else branch and builds a CardRulesSpec, which is the
            // CountryListProvider alias.
            28 ->
                AddressFormSpec()
            else ->
                CardRulesSpec()
        }
}
