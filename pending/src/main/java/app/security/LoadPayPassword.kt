/*
 * Collects the pay-password store's effects with a KycActionHandler built from onBack,
 * lazySecondary, holder and selector 1, suspending while collecting.
 */
package app.security

import app.kyc.ui2.KycActionHandler
import com.bribenex.presentation.security.PayPasswordStore
import navigation.AccountStore
import state.MutableStateHolder

suspend fun loadPayPassword(
    store: PayPasswordStore,
    onBack: AccountStore,
    lazySecondary: MutableStateHolder<Unit>,
    holder: MutableStateHolder<Unit>
) {
    store.effectFlow.collect(KycActionHandler(onBack, lazySecondary, holder, 1))
}
