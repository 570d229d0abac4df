/*
 * Turns an integer slot into one lookup in the root scope of the injection context that is current
 * at call time, so one provider class can serve many types.
 */
package app.ui.screen

import com.bribenex.ui.theme.ThemedComposeContainer
import app.config3.AppConfig
import email.EmailRepository
import inject.InjectionContext
import logging.LogService
import app.auth3.ClearPendingAction
import app.session2.ServiceBundle
import app.auth8.StateHolder
import navigation.AccountStore
import validation.AddressValidator

/**
 * Resolves a dependency from the root scope of the current injection context.
 */
class DependencyResolver(container: ThemedComposeContainer, val index: Int) : () -> Any? {
    /**
     * Nothing is cached between calls, so every invocation does a fresh lookup through
     * InjectionContext.current().
     */
    override fun invoke(): Any? {
        // Several slots share a type. Slots 0, 3 to 7, 9, 10, 12 to 14, 16, 17, 19 and 22 all
        // resolve AccountStore, and slots 11 and 15 resolve AppConfig, as does any index outside 0
        // to 22. For example, index 18 yields AddressValidator, while 23 or -1 falls through to
        // AppConfig.
        return when (index) {
            // Every slot passes null for both trailing resolve arguments, so only the class
            // reference differs between branches.
            0 -> InjectionContext.current().registry.rootScope.resolve(AccountStore::class, null, null)
            1 -> InjectionContext.current().registry.rootScope.resolve(StateHolder::class, null, null)
            2 -> InjectionContext.current().registry.rootScope.resolve(EmailRepository::class, null, null)
            3 -> InjectionContext.current().registry.rootScope.resolve(AccountStore::class, null, null)
            4 -> InjectionContext.current().registry.rootScope.resolve(AccountStore::class, null, null)
            5 -> InjectionContext.current().registry.rootScope.resolve(AccountStore::class, null, null)
            6 -> InjectionContext.current().registry.rootScope.resolve(AccountStore::class, null, null)
            7 -> InjectionContext.current().registry.rootScope.resolve(AccountStore::class, null, null)
            // Slot 8 is the only one asking for ClearPendingAction. As with every branch, the
            // result comes back as Any?, and the caller must cast it to the type it expects.
            8 -> InjectionContext.current().registry.rootScope.resolve(ClearPendingAction::class, null, null)
            9 -> InjectionContext.current().registry.rootScope.resolve(AccountStore::class, null, null)
            10 -> InjectionContext.current().registry.rootScope.resolve(AccountStore::class, null, null)
            11 -> InjectionContext.current().registry.rootScope.resolve(AppConfig::class, null, null)
            12 -> InjectionContext.current().registry.rootScope.resolve(AccountStore::class, null, null)
            13 -> InjectionContext.current().registry.rootScope.resolve(AccountStore::class, null, null)
            14 -> InjectionContext.current().registry.rootScope.resolve(AccountStore::class, null, null)
            15 -> InjectionContext.current().registry.rootScope.resolve(AppConfig::class, null, null)
            16 -> InjectionContext.current().registry.rootScope.resolve(AccountStore::class, null, null)
            17 -> InjectionContext.current().registry.rootScope.resolve(AccountStore::class, null, null)
            18 -> InjectionContext.current().registry.rootScope.resolve(AddressValidator::class, null, null)
            19 -> InjectionContext.current().registry.rootScope.resolve(AccountStore::class, null, null)
            20 -> InjectionContext.current().registry.rootScope.resolve(LogService::class, null, null)
            21 -> InjectionContext.current().registry.rootScope.resolve(ServiceBundle::class, null, null)
            22 -> InjectionContext.current().registry.rootScope.resolve(AccountStore::class, null, null)
            else -> InjectionContext.current().registry.rootScope.resolve(AppConfig::class, null, null)
        }
    }
}
