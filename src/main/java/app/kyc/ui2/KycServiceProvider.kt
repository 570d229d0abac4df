package app.kyc.ui2

import navigation.AccountStore
import org.koin.core.context.GlobalContext

// Resolves the account store from the global Koin container.
internal class KycServiceProvider : () -> AccountStore {
    /**
     * Throws if Koin has not been started or no AccountStore is registered.
     */
    override fun invoke(): AccountStore = GlobalContext.get().get()
}
