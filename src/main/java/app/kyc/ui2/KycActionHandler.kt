/*
 * Turns effects from a store's flow into navigation calls and into writes to two states the caller
 * owns. message gets user-facing text. status gets the code-sent text, a resolved error, or true
 * once liveness has passed. The handler only assigns these states and never reads them.
 */
package app.kyc.ui2

import androidx.compose.runtime.MutableState
import navigation.AccountStore
import app.kyc.LivenessPassed as Done
import app.kyc.KycEffect as Effect
import app.kyc.Navigate as OpenWeb
import app.kyc.ShowError
import app.kyc.Toast as ShowMessage
import app.flows.CodeSent as PayPasswordCodeSent
import app.flows.Effect as PayPasswordEffect
import app.flows.ShowError as PayPasswordFailed
import app.flows.Done as PayPasswordSaved
import app.errors.DisplayType
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Kind 0 collects KYC effects; any other kind collects pay-password effects.
internal class KycActionHandler(
    private val kind: Int,
    private val navigator: AccountStore,
    private val message: MutableState<String?>,
    private val status: MutableState<Any?>,
) : FlowCollector<Any?> {

    // Shows the outcome; after a success the screen is left once the message had time to show.
    private suspend fun handleSecurityEvent(event: PayPasswordEffect) {
        when (event) {
            is PayPasswordSaved -> {
                message.value = LocalizedStrings.get(event.messageKey)
                // emit stays suspended during this 1200 ms pause, so the flow's next effect is not
                // handled until after navigator.back() has run.
                delay(1200L)
                navigator.back()
            }
            PayPasswordCodeSent -> status.value = LocalizedStrings.get("security.payPwd.codeSent")
            is PayPasswordFailed -> {
                // Errors whose presentation is INLINE are dropped here. Any other display type is
                // resolved to text from code and msg.
                if (ErrorResolver.presentationFor(event.code).display != DisplayType.INLINE) {
                    status.value = ErrorResolver.resolve(event.code, event.msg, LocalizedStrings::get)
                }
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            // The cast is unchecked, so a value that is not a KycEffect throws ClassCastException;
            // the pay-password branch casts the same way.
            0 -> when (val event = value as Effect) {
                is OpenWeb -> navigator.navigate(event.route)
                is ShowError -> {
                    if (ErrorResolver.presentationFor(event.code).display != DisplayType.INLINE) {
                        message.value = ErrorResolver.resolve(event.code, event.msg, LocalizedStrings::get)
                    }
                }
                is ShowMessage -> message.value = LocalizedStrings.get(event.messageKey)
                Done -> status.value = true
            }
            else -> handleSecurityEvent(value as PayPasswordEffect)
        }
    }
}
