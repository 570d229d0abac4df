/*
 * Declares the Koin modules that wire the data layer and the presentation stores. In authModule,
 * each single is built once and then reused, while each factory builds a new instance on every
 * resolution. storeModule gives each store class its own scope, which holds a private
 * CoroutineScope and the store itself. A store's other constructor arguments are matched by type
 * against all loaded definitions.
 */
package app.di

import app.auth.AuthRepository
import app.auth.SessionRepository
import app.buy.BuyCalculator
import app.buy.BuyFormatter
import app.buy.BuyRepository
import app.client.ClientFactoryProvider
import app.coroutines.ThreeDsRepository
import app.email.EmailChangeService
import app.email.PayPasswordRepository
import app.email.PayPasswordRepository2
import app.model.AppDispatchers
import app.prefs.PrefsStore
import app.session2.ApprovalGateway
import app.session2.CardFetcher
import app.session2.ClientBundle
import app.session2.ServiceBundle
import app.threeds.ThreeDsFetchUseCase
import app.usecase.PayPasswordUseCase
import com.bribenex.presentation.buy.BuyStore
import com.bribenex.presentation.security.PayPasswordStore
import com.bribenex.presentation.shell.DevToolsStore
import com.bribenex.presentation.shell.NetworkLogDetailStore
import com.bribenex.presentation.shell.NetworkLogsStore
import com.bribenex.presentation.swap.SwapStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.qualifier.named
import org.koin.dsl.module

val authModule = module {
    // The first argument is the client registered under the "appClient" name; the second is
    // resolved by type, so exactly one unqualified definition of that type has to be loaded.
    single<PayPasswordRepository> { PayPasswordRepository(get(named("appClient")), get()) }
    single<PayPasswordRepository2> { PayPasswordRepository2(get(named("appClient")), get()) }
    single<ApprovalGateway> { ApprovalGateway(get()) }
    // The session store comes from the shared ClientFactoryProvider at creation time rather than
    // from its own definition.
    single<EmailChangeService> { EmailChangeService(get(named("appClient")), get<ClientFactoryProvider>().sessionStore()) }
    single<CardFetcher> { CardFetcher(get()) }
    factory<PayPasswordUseCase> { PayPasswordUseCase(get(), get()) }
    single<ClientBundle> { ClientBundle(get(), get(), get()) }
    single<ServiceBundle> { ServiceBundle(get(), get(), get(), get()) }

    factory<AuthRepository> { AuthRepository(get(), get()) }
    factory<SessionRepository> {
        // Dependencies are resolved before the instance is created, though the constructor takes none
        get<SwapDataSource>()
        get<PrefsStore>()
        get<AppDispatchers>()
        SessionRepository()
    }
    factory<BuyRepository> { BuyRepository(get(), get()) }
    factory<BuyCalculator> {
        // Dependencies are resolved before the instance is created, though the constructor takes none
        get<BuyDataSource>()
        get<PrefsStore>()
        get<AppDispatchers>()
        BuyCalculator()
    }
    factory<BuyFormatter> {
        // Dependencies are resolved before the instance is created, though the constructor takes none
        get<BuyDataSource>()
        get<AppDispatchers>()
        BuyFormatter()
    }
    // These data sources are declared after the factories that use them; Koin looks definitions up
    // only when get() runs, so declaration order does not matter, and every factory build gets the
    // same shared instance.
    single<SwapDataSource> { SwapDataSource() }
    single<BuyDataSource> { BuyDataSource() }

    single<ThreeDsRepository> { ThreeDsRepository(get(named("appClient")), get()) }
    factory<ThreeDsFetchUseCase> { ThreeDsFetchUseCase(get()) }
}

val storeModule = module {
    // Each store scope owns its own CoroutineScope on the default dispatcher
    scope<PayPasswordStore> {
        // SupervisorJob keeps one failed child coroutine from cancelling the store's other
        // coroutines in this scope.
        scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + get<AppDispatchers>().defaultDispatcher) }
        // Inside this scope, a CoroutineScope request returns the scoped one above rather than any
        // root definition.
        scoped { PayPasswordStore(get(), get(), get(), get(), get(), get(), get()) }
    }

    scope<SwapStore> {
        scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + get<AppDispatchers>().defaultDispatcher) }
        scoped { SwapStore(get(), get(), get(), get(), get()) }
    }
    scope<BuyStore> {
        scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + get<AppDispatchers>().defaultDispatcher) }
        scoped { BuyStore(get(), get(), get(), get(), get()) }
    }
    scope<NetworkLogsStore> {
        scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + get<AppDispatchers>().defaultDispatcher) }
        scoped { NetworkLogsStore(get(), get(), get()) }
    }
    scope<NetworkLogDetailStore> {
        scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + get<AppDispatchers>().defaultDispatcher) }
        // logId has no definition, so callers must pass it when resolving the store, e.g. with
        // parametersOf(42L); being scoped, later resolutions in the same scope return the store
        // built with the first id.
        scoped { (logId: Long) -> NetworkLogDetailStore(logId, get(), get(), get()) }
    }

    scope<DevToolsStore> {
        scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + get<AppDispatchers>().defaultDispatcher) }
        scoped<DevToolsStore> { DevToolsStore(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
}
