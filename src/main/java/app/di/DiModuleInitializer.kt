package app.di

import app.auth2.ConfigPair
import app.auth2.ScopePair
import app.auth2.StatePair
import app.client.ClientFactoryProvider
import app.email.EmailChangeService
import app.language.AppSettings
import app.language.ThemeRepository
import app.language.UserLanguageRepository
import app.model.AppDispatchers
import app.session2.CardFetcher
import app.session2.UserStatePresenter
import com.bribenex.presentation.preference.AboutStore
import com.bribenex.presentation.preference.AppUpdateGateStore
import com.bribenex.presentation.shell.DevToolsStore
import config.StringResolver
import navigation.AccountStore
import navigation.NavigationController
import navigation.NavigationTable
import com.bribenex.presentation.preference.PreferenceStore
import com.bribenex.presentation.security.ChangeEmailStore
import com.bribenex.presentation.security.PayPasswordStore
import com.bribenex.hk.KRApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import legal.ConfigHandler
import legal.DocumentSource
import legal.EnvPrefs
import legal.EnvStore
import legal.LegalLinks
import legal.PreferenceSettings
import legal.PreferenceUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.onClose
import org.koin.core.module.dsl.withOptions
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL

/**
 * The blocks of the navigation, settings, about, account-security and shell groups
 * (NavigationActions, SectionHolder, PayPageGroups, TabPageSet), selected by [kind]: module blocks
 * fill the module they are given, and the pay-password and change-e-mail blocks (22, 23) declare a
 * page's scope. Where the tree has no definition lambda, the bodies are those ModuleDefinitions.kt
 * and DefinitionFactory.kt declare.
 */
class DiModuleInitializer(val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            // The navigation: the guards' table, the account state and the pages' router, which
            // is the host navigator the guarded one hands on to.
            6 -> (value as Module).apply {
                single(NavigationTable::class, ServiceDefinitions(23))
                single(UserStatePresenter::class, ServiceDefinitions(25))
                single(NavigationRouter::class, ServiceDefinitions(27))
                single(NavigationController::class, ServiceDefinitions(28))
                single(AccountStore::class, ServiceDefinitions(29), named("host"))
            }
            // The legal links, the theme and language settings and what the settings page calls.
            7 -> (value as Module).apply {
                factory { EnvStore(EnvPrefs(get()), get()) }
                factory { LegalLinks(get(), get(), get(), get(), emptyMap()) }
                single { ThemeRepository(get(), get(), get()) }
                single { UserLanguageRepository(get(named("appClient"))) }
                factory { PreferenceSettings(get(), get()) }
                factory { ConfigHandler(get(), get()) }
                factory { PreferenceUseCase(get(), get(), get()) }
                factory { DocumentSource(get(), get()) }
            }
            // The settings page's scope: its coroutine scope, which ends with the page, and store.
            9 -> (value as Module).scope(named("SettingsPage")) {
                scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + get<AppDispatchers>().mainDispatcher) } withOptions { onClose { it?.cancel() } }
                scoped { PreferenceStore(get(), get(), get(), get(), get(), get()) }
            }
            // The about page's scope; the update gate lives as long as the container.
            11 -> (value as Module).apply {
                scope(named("AboutPage")) {
                    scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + get<AppDispatchers>().mainDispatcher) } withOptions { onClose { it?.cancel() } }
                    scoped { AboutStore(get(), get(), get(), get(), get(), get()) }
                }
                single { AppSettings(KRApplication.application, get()) }
                single { AppUpdateGateStore(get(), get(), get(), get(), get()) }
            }
            // The pay-password calls over its repository.
            18 -> (value as Module).apply {
                factory { ScopePair(get(), get()) }
                factory { ConfigPair(get(), get()) }
                factory { StatePair(get(), get()) }
            }
            // The e-mail change: its service over the challenge store, and the code sender.
            21 -> (value as Module).apply {
                single { EmailChangeService(get(named("appClient")), get<ClientFactoryProvider>().sessionStore()) }
                single { CardFetcher(get()) }
            }
            22 -> (value as ScopeDSL).apply {
                scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + get<AppDispatchers>().defaultDispatcher) } withOptions { onClose { it?.cancel() } }
                scoped { PayPasswordStore(get(), get(), get(), get(), get(), get(), get()) }
            }
            // TabPageSet's block: the network log pages' scopes (KoinBlock's) and the developer
            // tools' scope.
            24 -> (value as Module).apply {
                scope(named("NetworkLogDetailPage"), KoinBlock(0) as (ScopeDSL) -> Unit)
                scope(named("NetworkLogsPage"), KoinBlock(1) as (ScopeDSL) -> Unit)
                factory { StringResolver(get()) }
                scope(named("DevToolsPage")) {
                    scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + get<AppDispatchers>().defaultDispatcher) } withOptions { onClose { it?.cancel() } }
                    scoped { DevToolsStore(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
                }
            }
            23 -> (value as ScopeDSL).apply {
                scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + get<AppDispatchers>().mainDispatcher) } withOptions { onClose { it?.cancel() } }
                scoped { ChangeEmailStore(get(), get(), get(), get(), get(), get()) }
            }
        }
    }
}
