/*
 * Looks up a dependency in the Koin root scope, with `index` choosing the requested type. Each
 * call resolves anew through GlobalContext, so Koin must already be started.
 */
package app.cards

import navigation.AccountStore
import navigation.TabController
import app.services.AppService
import com.bribenex.ui.theme.ThemedComposeContainer
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.Qualifier

/** Resolves a shared dependency from the Koin application by type. */
@OptIn(KoinInternalApi::class)
class ServiceLocator(
    container: ThemedComposeContainer,
    val index: Int
) : () -> Any {
    override fun invoke(): Any {
        val scopeRegistry = GlobalContext.get().scopeRegistry
        val rootScope = scopeRegistry.rootScope
        // Indexes 0, 2 and 3 request TabController, 1 requests AccountStore, and any other value
        // requests AppService.
        val kClass = when (index) {
            0 -> TabController::class
            1 -> AccountStore::class
            2 -> TabController::class
            3 -> TabController::class
            else -> AppService::class
        }
        // Resolves the unqualified definition without parameters.
        return rootScope.get(kClass, (null as Qualifier?), (null as (() -> org.koin.core.parameter.ParametersHolder)?))
    }
}
