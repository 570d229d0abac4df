/*
 * Resolves a dependency from Koin's global container by index and returns it untyped. Callers must
 * cast the result to the expected type.
 */
package app.security

import app.email.EmailRepository
import com.bribenex.ui.theme.ThemedComposeContainer
import navigation.AccountStore
import org.koin.java.KoinJavaComponent

class ServiceLookup(
    container: ThemedComposeContainer,
    private val index: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            // Index 0 and every index other than 1 resolve AccountStore, and only 1 resolves
            // EmailRepository.
            0 -> KoinJavaComponent.get<AccountStore>(AccountStore::class.java)
            1 -> KoinJavaComponent.get<EmailRepository>(EmailRepository::class.java)
            else -> KoinJavaComponent.get<AccountStore>(AccountStore::class.java)
        }
    }
}
