/*
 * Each invoke looks up and returns the AccountStore from the Koin application given by UiHelpers;
 * both kind branches perform the same lookup.
 */
package app.notification2

import app.ui.common.UiHelpers
import com.bribenex.ui.theme.ThemedComposeContainer
import navigation.AccountStore

class LazyServiceProvider(
    container: ThemedComposeContainer,
    val kind: Int = 0,
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> UiHelpers.getKoinApplication().get<AccountStore>(AccountStore::class, null, null)
        else -> UiHelpers.getKoinApplication().get<AccountStore>(AccountStore::class, null, null)
    }
}
