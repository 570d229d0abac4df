/*
 * Sends the Load action to the store, then collects its effects with a kind-0 KycActionHandler.
 * invoke suspends until that flow completes or is cancelled.
 */
package app.kyc.ui2

import androidx.compose.runtime.MutableState
import navigation.AccountStore
import app.kyc.Load as SessionReview
import com.bribenex.presentation.kyc.KycStore

internal class KycInitCoroutine(
    private val store: KycStore,
    private val accountStore: AccountStore,
    private val message: MutableState<String?>,
    private val status: MutableState<Any?>,
) {
    suspend operator fun invoke() {
        store.sendAction(SessionReview)
        store.effectFlow.collect(KycActionHandler(0, accountStore, message, status))
    }
}
