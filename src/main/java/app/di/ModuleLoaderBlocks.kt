package app.di

import app.auth.AuthRepository
import app.auth6.TokenResult
import app.card.AddressFormSpec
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
import com.bribenex.presentation.card.ApplyCardStore
import com.bribenex.presentation.card.CardActionStore
import com.bribenex.presentation.card.CardDetailStore
import com.bribenex.presentation.card.CardSensitiveStore
import com.bribenex.presentation.card.CardsStore
import app.card2.CardCache
import app.card4.TransferBundle
import h6.PageCache
import h6.SyncSource
import provider.CountryListProvider
import provider.ProductRepository
import app.auth.AuthService
import app.auth.DeactivationService
import app.auth3.ClearPendingAction
import app.auth6.BindResult
import app.auth6.CardResult
import app.auth6.DeviceResult
import app.auth6.PayResult
import app.auth6.PaymentRepository
import app.auth6.PollResult
import app.auth6.QueryResult
import app.auth6.RegisterResult
import app.auth6.ReportResult
import app.auth6.UnbindResult
import app.buy.BuyDataSource
import app.buy.BuyRepository
import app.crypto.PublicKeyProvider
import app.email.PayPasswordRepository
import app.email.PayPasswordRepository2
import app.session2.ApprovalGateway
import app.session2.ClientBundle
import app.session2.ServiceBundle
import app.swap.SwapDataSource
import app.crypto.RsaOaepEncryptor
import app.session.ApiService
import com.bribenex.presentation.auth.ChangeLoginPasswordStore
import com.bribenex.presentation.auth.DeleteAccountStore
import com.bribenex.presentation.auth.ForgotPwdStore
import com.bribenex.presentation.auth.LoginStore
import com.bribenex.presentation.auth.LogoutStore
import com.bribenex.presentation.auth.RegisterStore
import com.bribenex.presentation.auth.WelcomeStore
import kotlinx.coroutines.CoroutineScope
import modules.DefinitionRegistry
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Callbacks
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * The module blocks of the route groups (AuthPageGroups', CardPageGroups', SettingsGroups',
 * ActionHolder's), selected by [kind]: each fills the module it is given with one group's
 * definitions, whose bodies are the definition lambdas' where the tree has them.
 */
class ModuleLoader(val kind: Int) : Function1<Module, Unit> {

    override fun invoke(module: Module) {
        when (kind) {
            // The public key and the RSA-OAEP secrets built on it.
            4 -> {
                module.single(PublicKeyProvider::class, DefinitionFactory2(27))
                module.single(RsaOaepEncryptor::class, DefinitionFactory2(28))
            }
            // The session store and the services on the auth endpoints.
            5 -> {
                module.single(ApiService::class, DefinitionFactory2(29))
                module.single(AuthRepository::class, DefinitionFactory2(0))
                module.single(AuthService::class, DefinitionFactory2(1))
                module.single(DeactivationService::class, DefinitionFactory2(2))
            }
            // The log-out repository and the calls the auth stores make.
            6 -> {
                module.single(PaymentRepository::class, DefinitionFactory2(6))
                module.factory(CardResult::class, DefinitionFactory2(5))
                module.factory(QueryResult::class, DefinitionFactory2(7))
                module.factory(PollResult::class, DefinitionFactory2(8))
                module.factory(PayResult::class, DefinitionFactory2(9))
                module.factory(UnbindResult::class, DefinitionFactory2(10))
                module.factory(ReportResult::class, DefinitionFactory2(11))
                module.factory(RegisterResult::class, DefinitionFactory2(12))
                module.factory(BindResult::class, DefinitionFactory2(13))
                module.factory(DeviceResult::class, DefinitionFactory2(14))
            }
            // The auth pages' scopes, the log-out store (given its caller's scope) and the
            // register page's pending draft.
            7 -> {
                module.factory(LogoutStore::class, DefinitionFactory2(3))
                module.pageScope("WelcomePage", DefinitionFactory2(23), WelcomeStore::class, DefinitionFactory2(24))
                module.pageScope("LoginPage", DefinitionFactory2(17), LoginStore::class, DefinitionFactory2(18))
                module.pageScope("RegisterPage", DefinitionFactory2(21), RegisterStore::class, DefinitionFactory2(22))
                module.single(ClearPendingAction::class, DefinitionFactory2(4))
                module.pageScope("ForgotPwdPage", DefinitionFactory2(15), ForgotPwdStore::class, DefinitionFactory2(16))
                module.pageScope("DeleteAccountPage", DefinitionFactory2(25), DeleteAccountStore::class, DefinitionFactory2(26))
                module.pageScope("ChangeLoginPasswordPage", DefinitionFactory2(19), ChangeLoginPasswordStore::class, DefinitionFactory2(20))
            }
            // CardPageGroups' three blocks: the card calls and what the application asks for; the
            // bundles over the card list's cache; the card pages' scopes.
            8 -> {
                module.single(SyncSource::class, DefinitionFactory3(11))
                module.factory(DataLoader::class, DefinitionFactory3(0))
                module.factory(PaymentBundleB::class, DefinitionFactory3(5))
                module.factory(PaymentBundleC::class, DefinitionFactory3(6))
                module.factory(PaymentBundleA::class, DefinitionFactory3(7))
                module.factory(SessionBundle::class, DefinitionFactory3(8))
                module.factory(AccountBundle::class, DefinitionFactory3(9))
                module.factory(NotificationBundle::class, DefinitionFactory3(25))
                module.factory(SupportBundle::class, DefinitionFactory3(26))
                module.factory(ReportBundle::class, DefinitionFactory3(27))
                module.factory(AddressFormSpec::class, DefinitionFactory3(28))
                module.factory(CountryListProvider::class, DefinitionFactory3(29))
                module.apply {
                    factory { ProductRepository(get(), get()) }
                    factory { TokenResult(get(), get()) }
                }
            }
            9 -> {
                module.single(PageCache::class, DefinitionFactory3(10))
                module.factory(TransferBundle::class, DefinitionFactory3(1))
                module.single(CardCache::class, DefinitionFactory3(12))
                module.factory(CardsStore::class, DefinitionFactory3(13))
                module.factory(CoreServicesBundle::class, DefinitionFactory3(2))
                module.factory(ExportBundle::class, DefinitionFactory3(3))
                module.factory(StorageBundle::class, DefinitionFactory3(4))
                module.factory(CacheBundle::class, DefinitionFactory3(22))
            }
            14 -> {
                module.pageScope("CardsTab", DefinitionFactory3(14), CardsStore::class, DefinitionFactory3(15), CardActionStore::class to DefinitionFactory3(16))
                module.pageScope("CardDetailPage", DefinitionFactory3(17), CardDetailStore::class, DefinitionFactory3(18), CardActionStore::class to DefinitionFactory3(19))
                module.pageScope("CardSensitivePage", DefinitionFactory3(20), CardSensitiveStore::class, DefinitionFactory3(21))
                module.pageScope("ApplyCardPage", DefinitionFactory3(23), ApplyCardStore::class, DefinitionFactory3(24))
            }
            // SettingsGroups' three blocks: the pay password's repositories and its approval
            // gateway; the start's bundles and the swap and buy data; the 3-D Secure repository
            // (whose classes are not in the build).
            22 -> module.apply {
                single { PayPasswordRepository(get(named("appClient")), get()) }
                single { PayPasswordRepository2(get(named("appClient")), get()) }
                single { ApprovalGateway(get()) }
            }
            23 -> module.apply {
                single { ClientBundle(get(), get(), get()) }
                single { ServiceBundle(get(), get(), get(), get()) }
                factory { BuyRepository(get(), get()) }
                single { SwapDataSource() }
                single { BuyDataSource() }
            }
            24 -> Unit
            // ActionHolder's block: the tree gives it no definitions.
            29 -> Unit
        }
    }
}

/** Koin's root scope, where the definitions outside a page's scope live. */
private val rootScope = named("_root_")

/** One instance for the container's life. */
internal fun Module.single(type: KClass<*>, definition: (Scope, ParametersHolder) -> Any?, qualifier: Qualifier? = null) =
    DefinitionRegistry.registerSingleton(BeanDefinition(rootScope, type, qualifier, definition, Kind.Singleton), this)

/** A new instance on each lookup. */
@OptIn(KoinInternalApi::class)
internal fun Module.factory(type: KClass<*>, definition: (Scope, ParametersHolder) -> Any?) =
    indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, type, null, definition, Kind.Factory)))

/**
 * The scope a page opens under [name] (`n_2.d`): a coroutine scope, cancelled when the page closes
 * its scope, and the page's store (and [others] the page asks for).
 */
@OptIn(KoinInternalApi::class)
internal fun Module.pageScope(
    name: String,
    scope: (Scope, ParametersHolder) -> Any?,
    store: KClass<*>,
    definition: (Scope, ParametersHolder) -> Any?,
    vararg others: Pair<KClass<*>, (Scope, ParametersHolder) -> Any?>,
) = scope(named(name)) {
    val coroutineScope = ScopedInstanceFactory(BeanDefinition(scopeQualifier, CoroutineScope::class, null, scope, Kind.Scoped))
    module.indexPrimaryType(coroutineScope)
    coroutineScope.beanDefinition.callbacks = Callbacks(KoinBlock(2) as (Any?) -> Unit)
    DefinitionRegistry.registerScoped(BeanDefinition(scopeQualifier, store, null, definition, Kind.Scoped), module)
    for ((type, other) in others) DefinitionRegistry.registerScoped(BeanDefinition(scopeQualifier, type, null, other, Kind.Scoped), module)
}
