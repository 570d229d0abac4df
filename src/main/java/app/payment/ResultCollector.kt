/*
 * Turns events from a flow into a user-facing message string written into a MutableState<String?>,
 * with kind fixing which event types count. Text comes either from a fixed LocalizedStrings key or
 * from ErrorResolver, which maps an error code plus raw message through the same lookup. The state
 * is never set back to null here, so an ignored event leaves the last message in place for the UI
 * that reads it. StoreCollectContinuation uses kind 0 for 3DS effects.
 */
package app.payment

import threeds.ShowMessage
import app.txn.state.ToastEvent
import app.txn.state.ToastState
import app.auth3.PasswordChangeDone
import app.auth3.ShowErrorEffect
import app.auth3.Deleted
import app.auth3.ShowError3
import cardflow.NavigateToWeb as ForgotPwdEffect
import cardflow.VerifyDone as SetPayPwdRequired
import app.deposit.DepositSuccess as CopiedMessage
import app.deposit.Toast
import app.errors.ErrorResolver
import app.errors.DisplayType
import app.locale.LocalizedStrings
import app.ui.ComposeUtils
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.runtime.MutableState

/**
 * kind picks the accepted event types; any other value is left alone.
 */
internal class ResultCollector(
    private val state: MutableState<String?>,
    private val kind: Int,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        val holder = state
        when (kind) {
            0 -> {
                if (value is ShowMessage) {
                    // The event carries its own string key, which is looked up as is.
                    holder.value = LocalizedStrings.instance.get(value.key)
                }
            }
            1 -> {
                if (value !is ToastEvent) return
                // Kinds 1 and 3 handle ToastEvent the same way, and kind 2 does the same for
                // ToastState.
                holder.value = ErrorResolver.resolve(value.code, value.msg, LocalizedStrings.instance::get)
            }
            2 -> {
                if (value !is ToastState) return
                holder.value = ErrorResolver.resolve(value.code, value.msg, LocalizedStrings.instance::get)
            }
            3 -> {
                if (value !is ToastEvent) return
                val text = ErrorResolver.resolve(value.code, value.msg, LocalizedStrings.instance::get)
                holder.value = text
            }
            4 -> {
                if (value is PasswordChangeDone) {
                    holder.value = LocalizedStrings.instance.get("auth.changePassword.success")
                } else {
                    if (value !is ShowErrorEffect) return
                    // Inline errors are shown by the form itself.
                    if (ErrorResolver.presentationFor(value.code).display != DisplayType.INLINE) {
                        // Only non-inline presentations reach the state, so an inline error leaves
                        // the previous message unchanged.
                        holder.value = ErrorResolver.resolve(value.code, value.message, LocalizedStrings.instance::get)
                    }
                }
            }
            5 -> {
                if (value == Deleted.INSTANCE) {
                    holder.value = LocalizedStrings.instance.get("auth.delete.done")
                } else {
                    if (value !is ShowError3) return
                    val hint = value.hintKey
                    // A hint key, when present, wins over the code-based resolution.
                    var message = if (hint != null) {
                        LocalizedStrings.instance.get(hint)
                    } else {
                        ErrorResolver.resolve(value.code, value.msg, LocalizedStrings.instance::get)
                    }
                    holder.value = message
                }
            }
            6 -> {
                if (value is ForgotPwdEffect) {
                    // Kind 6 formats its error through ComposeUtils.buildErrorMessage rather than
                    // ErrorResolver.
                    holder.value = ComposeUtils.buildErrorMessage(value.code, value.msg)
                } else {
                    // Compared by equality with the singleton, not by type.
                    if (value != SetPayPwdRequired) return
                    holder.value = LocalizedStrings.instance.get("card.sensitive.goSetPayPwd")
                }
            }
            else -> {
                // This branch covers every kind outside 0 to 6, negatives included.
                if (value == CopiedMessage) {
                    var text = LocalizedStrings.instance.get("recharge.deposit.copied")
                    holder.value = text
                } else {
                    if (value !is Toast) return
                    var text = ErrorResolver.resolve(value.code, value.msg, LocalizedStrings.instance::get)
                    holder.value = text
                }
            }
        }
    }
}
