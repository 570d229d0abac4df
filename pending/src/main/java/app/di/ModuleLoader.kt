/*
 * Declares the Koin modules that wire the app's object graph. Each singleOf keeps one lazily built
 * instance per container, and each factoryOf builds a fresh one on every lookup. Each scope block
 * holds page-bound instances that live until that page's scope is closed. Constructor references
 * let Koin fill every parameter by resolving it from whatever modules are loaded, so a type needs
 * to be defined only once anywhere in the graph. Page scopes also carry their own Main-dispatcher
 * CoroutineScope, which is cancelled on close and is resolved ahead of the root scope for
 * definitions inside them.
 */
package app.di

import account.BindEmailUseCase
import account.BindPhoneUseCase
import account.ChangePayPasswordUseCase
import account.DeleteAccountUseCase
import account.GetUserInfoUseCase
import account.ResetPayPasswordUseCase
import account.SendVerifyCodeUseCase
import account.SetPayPasswordUseCase
import account.UpdateNicknameUseCase
import account.VerifyCodeUseCase
import assetapi.AssetApi
import authapi.AuthApi
import authdata.AuthLocalSource
import authpages.changeLoginPasswordPageScope
import authpages.deleteAccountPageScope
import authpages.forgotPwdPageScope
import authpages.loginPageScope
import authpages.registerPageScope
import authpages.welcomePageScope
import app.auth.AuthRepository
import app.auth.AuthService
import app.auth.DeactivationService
import authrepo.SessionRepository
import cardapi.CardApi
import app.card2.CardCache
import com.bribenex.presentation.asset.AssetsStore
import com.bribenex.presentation.asset.HomeStore
import com.bribenex.presentation.asset.ProfileStore
import com.bribenex.presentation.auth.LogoutStore
import com.bribenex.presentation.card.ApplyCardStore
import com.bribenex.presentation.card.CardActionStore
import com.bribenex.presentation.card.CardDetailStore
import com.bribenex.presentation.card.CardSensitiveStore
import com.bribenex.presentation.card.CardsStore
import com.bribenex.presentation.kyc.KycStore
import common.ApiErrorHandler
import common.CommonApi
import common.ErrorMapper
import common.ResponseParser
import configapi.ConfigApi
import core.AccountManager
import core.AppStateHolder
import core.BiometricHelper
import core.DeviceIdProvider
import core.EndpointRegistry
import core.EventBus
import core.HostManager
import core.LanguageManager
import core.NetworkMonitor
import core.PushManager
import core.RequestBuilder
import core.SecureStorage
import core.ThemeManager
import core.TokenManager
import core.UserSession
import core.VersionChecker
import app.crypto.PublicKeyProvider
import app.crypto.RsaOaepEncryptor
import app.device.DeviceRepository
import endpoint.EndpointCache
import endpoint.EndpointConfig
import endpoint.HostEndpoint
import endpoint.HostProbe
import endpoint.HostStorage
import endpoint.HostSwitcher
import http.ApiClient
import httpconfig.RequestSigner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kycapi.KycApi
import kycdomain.GetKycStatusUseCase
import kycdomain.SubmitKycUseCase
import kycdomain.UploadDocumentUseCase
import message.DeleteMessageUseCase
import message.GetMessageDetailUseCase
import message.GetMessagesUseCase
import message.GetNoticesUseCase
import message.GetUnreadCountUseCase
import message.MarkReadUseCase
import messageapi.MessageApi
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.new
import org.koin.core.module.dsl.onClose
import org.koin.core.module.dsl.scopedOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import org.koin.dsl.module
import app.auth3.ClearPendingAction
import ping.LatencyTester
import preferences.PreferencesStore
import settings.SettingsRepository
import storage.EncryptedStore
import storage.KeyValueStore
import tokens.TokenStore
import upload.FileUploader
import userapi.UserApi
import wallet.DepositUseCase
import wallet.ExchangeUseCase
import wallet.GetAddressUseCase
import wallet.GetAssetListUseCase
import wallet.GetBalanceUseCase
import wallet.GetCurrenciesUseCase
import wallet.GetExchangeRateUseCase
import wallet.GetFeeUseCase
import wallet.GetTransactionDetailUseCase
import wallet.GetTransactionsUseCase
import wallet.TransferUseCase
import wallet.ValidateAddressUseCase
import wallet.WithdrawUseCase
import walletcache.BalanceCache
import walletcache.RateCache
import walletdata.WalletLocalSource
import walletdata.WalletRemoteSource
import walletdata.WalletRepository

/**
 * Settings and preferences are single instances, so every consumer reads and writes through the
 * same objects.
 */
val settingsModule = module {
    singleOf(::SettingsRepository)
    singleOf(::PreferencesStore)
}

/**
 * A scope body rather than a module: it adds definitions only when passed to a scope(...) call.
 * Each scope instance then gets one CoroutineScope and one KycStore that share its lifetime.
 */
val kycPageScope: ScopeDSL.() -> Unit = {
    // Page-bound coroutine scope, cancelled when the page scope closes
    scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.Main) } onClose { it?.cancel() }
    scopedOf(::KycStore)
}

/**
 * Use cases are factories, so every injection gets a new instance and none of them carries state
 * from one caller to another.
 */
val accountModule = module {
    factoryOf(::GetUserInfoUseCase)
    factoryOf(::UpdateNicknameUseCase)
    factoryOf(::SendVerifyCodeUseCase)
    factoryOf(::VerifyCodeUseCase)
    factoryOf(::SetPayPasswordUseCase)
    factoryOf(::ChangePayPasswordUseCase)
    factoryOf(::ResetPayPasswordUseCase)
    factoryOf(::BindEmailUseCase)
    factoryOf(::BindPhoneUseCase)
    factoryOf(::DeleteAccountUseCase)
}

/**
 * One key provider and one encryptor are shared across the app, so every caller encrypts through
 * the same instance.
 */
val cryptoModule = module {
    singleOf(::PublicKeyProvider)
    singleOf(::RsaOaepEncryptor)
}

val authDataModule = module {
    singleOf(::AuthLocalSource)
    singleOf(::AuthRepository)
    singleOf(::AuthService)
    singleOf(::DeactivationService)
    singleOf(::SessionRepository)
}

/**
 * Mixes a root-level factory, a root singleton and six page scopes. Order inside the block does
 * not matter because Koin resolves definitions only when they are first requested.
 */
val authModule = module {
    factoryOf(::LogoutStore)
    // The qualifier string is the key a page must use when it creates its scope; a scope created
    // under a different string would not pick up these definitions.
    scope(named("WelcomePage"), welcomePageScope)
    scope(named("LoginPage"), loginPageScope)
    scope(named("RegisterPage"), registerPageScope)
    // A root singleton, so every page scope declared here that asks for ClearPendingAction
    // receives this same instance.
    singleOf(::ClearPendingAction)
    scope(named("ForgotPwdPage"), forgotPwdPageScope)
    scope(named("DeleteAccountPage"), deleteAccountPageScope)
    scope(named("ChangeLoginPasswordPage"), changeLoginPasswordPageScope)
}

/**
 * Use cases are rebuilt per lookup, while the repository, caches, syncer and refresher are
 * singletons, so every use case works against the same cached state.
 */
val walletModule = module {
    factoryOf(::GetBalanceUseCase)
    factoryOf(::GetAssetListUseCase)
    factoryOf(::GetTransactionsUseCase)
    factoryOf(::GetTransactionDetailUseCase)
    factoryOf(::TransferUseCase)
    factoryOf(::WithdrawUseCase)
    factoryOf(::DepositUseCase)
    factoryOf(::ExchangeUseCase)
    factoryOf(::GetExchangeRateUseCase)
    factoryOf(::GetFeeUseCase)
    factoryOf(::GetAddressUseCase)
    factoryOf(::ValidateAddressUseCase)
    factoryOf(::GetCurrenciesUseCase)
    singleOf(::WalletRepository)
    singleOf(::BalanceCache)
    singleOf(::RateCache)
    singleOf(::WalletSyncer)
    singleOf(::AssetRefresher)
}

val walletDataModule = module {
    singleOf(::WalletLocalSource)
    singleOf(::WalletRemoteSource)
}

val cardModule = module {
    singleOf(::CardCache)
    // Outside the CardsTab scope, each request for CardsStore builds a new one. Inside that scope,
    // the scoped definition below is found first, and the tab keeps a single instance.
    factoryOf(::CardsStore)
    scope(named("CardsTab")) {
        // SupervisorJob keeps one failed child coroutine from cancelling its siblings. onClose
        // cancels the whole scope when the tab's scope closes, stopping work still tied to it.
        scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.Main) } onClose { it?.cancel() }
        scopedOf(::CardsStore)
        scopedOf(::CardActionStore)
    }
    scope(named("CardDetailPage")) {
        scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.Main) } onClose { it?.cancel() }
        scopedOf(::CardDetailStore)
        // CardActionStore is declared in both card scopes, so the tab and the detail page each
        // hold their own instance rather than a shared one.
        scopedOf(::CardActionStore)
    }
    scope(named("CardSensitivePage")) {
        scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.Main) } onClose { it?.cancel() }
        // The sensitive-card store lives only as long as this page's scope, and its coroutine
        // scope is cancelled together with it.
        scopedOf(::CardSensitiveStore)
    }
    scope(named("ApplyCardPage")) {
        scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.Main) } onClose { it?.cancel() }
        scopedOf(::ApplyCardStore)
    }
}

/**
 * API wrappers are singletons, so each one is constructed once and reused by every repository and
 * use case that depends on it.
 */
val apiModule = module {
    singleOf(::AuthApi)
    singleOf(::CardApi)
    singleOf(::AssetApi)
    singleOf(::KycApi)
    singleOf(::UserApi)
    singleOf(::ConfigApi)
    singleOf(::CommonApi)
    singleOf(::MessageApi)
}

val networkModule = module {
    // Two ApiClient singletons told apart only by qualifier. new resolves every constructor
    // parameter from the container, and a consumer must name rawClient or appClient to pick one.
    single(named("rawClient")) { new(::ApiClient) }
    single(named("appClient")) { new(::ApiClient) }
    singleOf(::RequestSigner)
    singleOf(::TokenStore)
    singleOf(::FileUploader)
    singleOf(::ApiErrorHandler)
}

val coreModule = module {
    // Root-level scope on Dispatchers.Default for app-wide work. Page scopes declare their own
    // Main scope, which takes precedence over this one for definitions resolved inside those
    // scopes.
    single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    singleOf(::UserSession)
    singleOf(::AccountManager)
    singleOf(::ThemeManager)
    singleOf(::LanguageManager)
    singleOf(::NetworkMonitor)
    singleOf(::EventBus)
    singleOf(::AppStateHolder)
    singleOf(::TokenManager)
    singleOf(::ResponseParser)
    singleOf(::ErrorMapper)
    singleOf(::DeviceRepository)
    singleOf(::SecureStorage)
    singleOf(::DeviceIdProvider)
    singleOf(::EndpointConfig)
    singleOf(::PushManager)
    singleOf(::EndpointCache)
    singleOf(::VersionChecker)
}

/**
 * KYC use cases are factories, so each submission, status check or upload gets a fresh instance.
 */
val kycModule = module {
    factoryOf(::SubmitKycUseCase)
    factoryOf(::GetKycStatusUseCase)
    factoryOf(::UploadDocumentUseCase)
}

val storageModule = module {
    singleOf(::KeyValueStore)
    singleOf(::EncryptedStore)
    singleOf(::BiometricHelper)
}

/**
 * Home, assets and profile stores are factories at root level, so each lookup yields a new store
 * with no shared page lifetime.
 */
val assetModule = module {
    factoryOf(::HomeStore)
    factoryOf(::AssetsStore)
    factoryOf(::ProfileStore)
}

/**
 * Message use cases are factories like the other use-case modules, built fresh on each lookup.
 */
val messageModule = module {
    factoryOf(::GetMessagesUseCase)
    factoryOf(::MarkReadUseCase)
    factoryOf(::DeleteMessageUseCase)
    factoryOf(::GetUnreadCountUseCase)
    factoryOf(::GetNoticesUseCase)
    factoryOf(::GetMessageDetailUseCase)
}

val hostModule = module {
    singleOf(::HostStorage)
    singleOf(::HostManager)
    singleOf(::HostProbe)
    singleOf(::LatencyTester)
    singleOf(::HostSelector)
    // The qualified host endpoint is one shared instance, while the unqualified factoryOf below
    // gives a fresh HostEndpoint on every lookup. Both can coexist because their qualifiers
    // differ.
    single(named("host")) { new(::HostEndpoint) }
    singleOf(::HostSwitcher)
    factoryOf(::HostEndpoint)
    // RequestBuilder is a factory, so every lookup gets a new builder instead of the same object.
    factoryOf(::RequestBuilder)
    singleOf(::EndpointRegistry)
}
