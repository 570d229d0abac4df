package app.presentation.sideeffects

import navigation.AccountStore
import app.ui.AppScreens
import com.bribenex.ui.theme.ThemedComposeContainer

class ContainerServiceProvider(
    container: ThemedComposeContainer,
    val kind: Int,
) : Function0<Any?> {
    /**
     * Both kinds resolve the same AccountStore from the Koin root scope, with no qualifier and no
     * parameters.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> AppScreens.getKoinApplication().scopeRegistry.rootScope.get<Any?>(AccountStore::class, null, null)
        else -> AppScreens.getKoinApplication().scopeRegistry.rootScope.get<Any?>(AccountStore::class, null, null)
    }
}
