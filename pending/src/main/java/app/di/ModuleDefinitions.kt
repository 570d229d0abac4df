/*
 * Registers the app's Koin definitions inside configure. Repositories, ApiService and
 * AppUpdateGateStore are singletons. Use cases and helpers are factories. Most presentation stores
 * are scoped, each declared right after a scoped CoroutineScope. Nearly every constructor argument
 * is resolved by type with get(), so each such type must be registered here or in another loaded
 * module, or resolution fails when the definition is first requested. HTTP-backed repositories
 * choose their client by the qualifier names appClient or rawClient.
 */
package app.di

import app.config3.AppConfig
import app.language.AboutRepository
import app.language.ConfigService
import app.language.ThemeRepository
import app.language.UserLanguageRepository
import app.model.AboutLinkType
import app.model.AppDispatchers
import app.recharge.DepositUseCase
import app.referral.ReferralUseCase
import app.security.domain.ChangeEmailUseCase
import app.security.domain.SecurityCheckUseCase
import app.security.domain.SecuritySettingsUseCase
import app.security.domain.SecurityStatusUseCase
import com.bribenex.presentation.preference.AboutStore
import com.bribenex.presentation.preference.AppUpdateGateStore
import com.bribenex.presentation.preference.PreferenceStore
import com.bribenex.presentation.recharge.DepositStore
import com.bribenex.presentation.referral.ReferralStore
import com.bribenex.presentation.security.ChangeEmailStore
import com.bribenex.presentation.support.ContactSupportStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import legal.AppInfoProvider
import legal.ConfigHandler
import legal.DocumentSource
import legal.EnvStore
import legal.LegalLinks
import legal.PreferenceSettings
import legal.PreferenceUseCase
import org.koin.core.qualifier.named

class ModuleDefinitions : Module() {
    override fun configure() {
        // A factory builds a new EnvStore on every request, so no state is shared between callers.
        factory<EnvStore> {
            EnvStore(
                config = get(),
                dispatchers = get(),
            )
        }
        factory<LegalLinks> {
            // AppConfig is resolved each time this factory runs, and its legal section supplies
            // the URL fields for the link map below.
            val legal = get<AppConfig>().legal
            // The first four arguments are resolved by type. The map gives exactly one entry per
            // listed AboutLinkType, so a lookup of TERMS, PRIVACY, CARD_AGREEMENT or ABOUT_US
            // returns the matching field of AppConfig.legal.
            LegalLinks(
                get(),
                get(),
                get(),
                get(),
                mapOf(
                    AboutLinkType.TERMS to legal.terms,
                    AboutLinkType.PRIVACY to legal.privacy,
                    AboutLinkType.CARD_AGREEMENT to legal.cardAgreement,
                    AboutLinkType.ABOUT_US to legal.aboutUs,
                ),
            )
        }
        single<ThemeRepository> {
            ThemeRepository(
                store = get(),
                language = get(),
                themeMode = get(),
            )
        }
        single<ConfigService> { ConfigService(get()) }
        single<UserLanguageRepository> {
            // The named("appClient") qualifier picks one specific registered client. A plain get()
            // would not match a definition registered only under that name.
            UserLanguageRepository(httpClient = get(named("appClient")))
        }
        single<AboutRepository> {
            // AboutRepository uses the client registered as rawClient, not the appClient used by
            // UserLanguageRepository and ApiService.
            AboutRepository(get(named("rawClient")))
        }
        // SupervisorJob keeps one failing child coroutine from cancelling its siblings. The scope
        // runs on the main dispatcher taken from AppDispatchers.
        scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + get<AppDispatchers>().main) }
        scoped<AboutStore> {
            AboutStore(get(), get(), get(), get(), get(), get())
        }
        scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + get<AppDispatchers>().main) }
        scoped<PreferenceStore> {
            PreferenceStore(get(), get(), get(), get(), get(), get())
        }
        // Unlike the other stores, AppUpdateGateStore is a singleton, so every resolution within
        // the app returns the same instance.
        single<AppUpdateGateStore> {
            AppUpdateGateStore(get(), get(), get(), get(), get())
        }
        factory<PreferenceSettings> { PreferenceSettings(get(), get()) }
        factory<ConfigHandler> { ConfigHandler(get(), get()) }
        factory<PreferenceUseCase> { PreferenceUseCase(get(), get(), get()) }
        factory<DocumentSource> { DocumentSource(get(), get()) }
        factory<DepositUseCase> { DepositUseCase(get(), get()) }
        // This is the ApiService that StartupSyncAction resolves. Being a single, it is shared by
        // every resolver and talks through the appClient client.
        single<app.session.ApiService> {
            app.session.ApiService(httpClient = get(named("appClient")))
        }
        scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + get<AppDispatchers>().main) }
        scoped<DepositStore> { DepositStore(get(), get(), get(), get()) }
        single<ReferralRepository> { ReferralRepository() }
        factory<ReferralUseCase> { ReferralUseCase(get(), get()) }
        // The CoroutineScope is not resolved from the container. The caller must pass it as a
        // definition parameter, for example through parametersOf, or resolution fails.
        factory<ContactSupportStore> { (scope: CoroutineScope) ->
            ContactSupportStore(get(), get(), scope, get())
        }
        scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + get<AppDispatchers>().main) }
        scoped<ReferralStore> { ReferralStore(get(), get(), get(), get()) }
        factory<SecurityCheckUseCase> { SecurityCheckUseCase(get(), get()) }
        factory<SecuritySettingsUseCase> { SecuritySettingsUseCase(get(), get()) }
        factory<SecurityStatusUseCase> { SecurityStatusUseCase(get(), get()) }
        factory<ChangeEmailUseCase> { ChangeEmailUseCase(get(), get()) }
        scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + get<AppDispatchers>().main) }
        scoped<ChangeEmailStore> {
            ChangeEmailStore(get(), get(), get(), get(), get(), get())
        }
    }
}
