package app.di

import app.auth2.SessionPair
import app.coroutines.ThreeDsRepository
import app.data.AuthRepository
import app.email.EmailChangeService
import app.model.AppDispatchers
import app.network.NetworkLogRecorder
import app.pair.ConfigSource
import app.pair.ThemeProvider
import app.swap.SessionRepository
import app.swap.SwapDataSource
import app.time.SystemClock2
import com.bribenex.presentation.buy.BuyStore
import com.bribenex.presentation.shell.NetworkLogDetailStore
import com.bribenex.presentation.shell.NetworkLogsStore
import com.bribenex.presentation.swap.SwapStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import threeds.ThreeDsAnalytics

/**
 * The definitions that KoinBlock's scope and module blocks (swap, buy and the network log pages)
 * and StoreModules (3-D Secure, as BeanFactories) register, selected by [kind]; the bodies are
 * those DefinitionFactory.kt declares.
 */
class DefinitionFactory(val kind: Int) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        // The log id is the one parameter the page passes; the first instance is kept per scope.
        8 -> NetworkLogDetailStore(params.elementAt(0, Long::class), scope.get<NetworkLogRecorder>(), scope.get<CoroutineScope>(), scope.get<AppDispatchers>())
        14 -> NetworkLogsStore(scope.get<NetworkLogRecorder>(), scope.get<CoroutineScope>(), scope.get<AppDispatchers>())
        18 -> SwapStore(scope.get<AuthRepository>(), scope.get<SystemClock2>(), scope.get<SessionRepository>(), scope.get<CoroutineScope>(), scope.get<AppDispatchers>())
        20 -> BuyStore(scope.get(), scope.get<ThemeProvider>(), scope.get<ConfigSource>(), scope.get<CoroutineScope>(), scope.get<AppDispatchers>())
        21 -> AuthRepository(scope.get<SwapDataSource>(), scope.get<AppDispatchers>())
        22 -> SessionRepository()
        23 -> SessionPair(scope.get<EmailChangeService>(), scope.get<AppDispatchers>())
        24 -> ThemeProvider()
        25 -> ConfigSource()
        // StoreModules' 3-D Secure repository and analytics hook.
        28 -> ThreeDsRepository(scope.get<HttpClient>(named("appClient")), scope.get<SystemClock2>())
        29 -> ThreeDsAnalytics()
        // 15, 16, 17 and 19: each store scope owns a coroutine scope on the default dispatcher;
        // SupervisorJob keeps one failed child from cancelling the store's other coroutines.
        else -> CoroutineScope(SupervisorJob() + scope.get<AppDispatchers>().defaultDispatcher)
    }
}
