/*
 * Resolves the AccountStore from the root scope of the Koin application returned by AppScreens,
 * with no qualifier and no parameters. Both kind branches perform the same lookup.
 */
package app.presentation.sideeffects

import navigation.AccountStore
import app.ui.common.UiHelpers as AppScreens
import com.bribenex.ui.theme.ThemedComposeContainer
import org.koin.core.annotation.KoinInternalApi

class ContainerServiceProvider(
    container: ThemedComposeContainer,
    val kind: Int,
) : Function0<Any?> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? = when (kind) {
        0 -> AppScreens.getKoinApplication().scopeRegistry.rootScope.get<Any?>(AccountStore::class, null, null)
        else -> AppScreens.getKoinApplication().scopeRegistry.rootScope.get<Any?>(AccountStore::class, null, null)
    }
}
