package app.di.modules

import app.auth.AuthRepository2
import app.auth5.AccountRepository
import app.auth5.Clearable
import app.auth5.TokenListener
import app.config3.AppConfig
import app.config3.AppConfig2
import app.config3.BuildType
import app.config3.SdkKeys
import app.prefs.SyncKeyValueStore
import app.session2.InstallMarkCoordinator
import app.session2.Navigator
import app.session2.PendingRouteReplayer
import app.session2.RegistrationFlow
import app.session2.SessionResetter
import app.session2.UserStatePresenter
import com.bribenex.hk.KRApplication
import kyc.EnvelopeContext
import navigation.TabController
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import tracking.PageTracker

/**
 * The definitions the start needs that the tree declares nowhere in a file that compiles (the
 * app's own are AppModules2's): the second auth repository, the forced logout's navigator and the
 * session reset behind it, push routing's tab controller and pending-route replayer, and the KYC
 * capture's context; and the environment's config.
 */
object CoreModule {

    val module: Module = module {
        // The tree declares it in app/dispatch/ActionDispatcher (its else kind), a merged lambda
        // that does not compile.
        single { AuthRepository2(get(named("rawClient")), get(named("appClient")), get(), get()) }
        // The start's account check (ServiceStarter) over it.
        factory { RegistrationFlow(get(), get(), get()) }
        // A reset session leaves a guest account, unfrozen.
        single<Clearable> {
            Clearable {
                get<UserStatePresenter>().apply {
                    locked = false
                    loggedIn = false
                    refreshState()
                }
            }
        }
        single { SessionResetter(get(), get(), get(), get(), get()) }
        single { InstallMarkCoordinator(get(), get(), get()) }
        single { Navigator(get(), get(), get(), get(), get(), get()) } binds arrayOf(TokenListener::class, AccountRepository::class)

        // Push handling, which the start begins once it has a route other than Recovery: a tap's
        // route and a tab wait for the page shown (PageTracker) and open past the guards.
        single { TabController() }
        single { PendingRouteReplayer(get(), get(), get(named("host")), get(), PageTracker.currentPage) }
        single { EnvelopeContext(KRApplication.application, get()) }
    }

    /**
     * The environment's config: the build type's settings with the SDK keys, at the base URL the
     * developer tools' environment override (`debug_env_override`) names, when one is set.
     */
    fun config(environment: BuildType, sdkConfig: SdkKeys?): Module = module {
        single {
            val config = when (environment) {
                BuildType.DEBUG -> AppConfig2.defaultConfig
                BuildType.RELEASE -> AppConfig2.lazyClient.value
            }.copy(sdkKeys = sdkConfig)
            val override = get<SyncKeyValueStore>().prefs.getString("debug_env_override", null)
            if (override == null) config else config.copy(baseUrl = override)
        }
    }
}
