/*
 * Turns effect objects from a flow into either a localized toast string or a navigation call, with
 * the event family fixed by kind at construction; assetsLoadCoroutine builds it with kind 0 for
 * the asset store's effect flow. Each emitted value is cast to the family for that kind. A null or
 * foreign value therefore makes the cast throw, and a subtype with no branch throws
 * NoWhenBranchMatchedException. Either exception leaves emit and ends the collect call.
 */
package app.assets2

import androidx.compose.runtime.MutableState
import app.about.AboutEffect
import app.about.NavigateEffect
import app.about.ShowError
import app.about.Toast
import app.assets.UiEvent
import app.card2.UiEvent as CardSensitiveEffect
import applycard.ApplyBlocked as GoSetPayPasswordEvent
import applycard.OpenAgreementPage as NavigateEvent
import app.card2.ShowErrorCodeEvent
import app.card2.Toast as ToastEvent
import app.kyc.KycEffect as ErrorPresentation
import app.errors.ErrorResolver
import app.ui.ComposeUtils.buildErrorMessage
import app.ui.ComposeUtils.inlineErrorMessageOrNull
import app.locale.LocalizedStrings
import kotlinx.coroutines.flow.FlowCollector
import navigation.AccountStore

/**
 * This class only ever assigns new messages to toastMessage and never resets it to null, so
 * clearing a shown toast is left to other code.
 */
class AssetsStateCollector(
    val navigator: AccountStore,
    val toastMessage: MutableState<String?>,
    val kind: Int
) : FlowCollector<Any?> {
    // 多个页面共用的副作用收集器：按 kind 处理各自的事件类型，提示文案写入 toastMessage，跳转交给 navigator
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                when (val event = value as UiEvent) {
                    is UiEvent.ToastEvent -> {
                        // The code and raw message go to ErrorResolver together with
                        // LocalizedStrings::get as its lookup function; kind 2 and the fallback
                        // branch resolve errors the same way.
                        toastMessage.value = ErrorResolver.resolve(event.code, event.message, LocalizedStrings::get)
                    }
                    is UiEvent.NavigateEvent -> {
                        navigator.navigate(event.route)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                when (val effect = value as CardSensitiveEffect) {
                    is ToastEvent -> {
                        toastMessage.value = LocalizedStrings.format(effect.messageKey)
                    }
                    is ShowErrorCodeEvent -> {
                        val code = effect.code
                        var message: String? = null
                        // A toast is built only when the code has no inline message: if
                        // inlineErrorMessageOrNull returns non-null, message stays null and
                        // nothing is shown. A null result from buildErrorMessage also shows
                        // nothing.
                        if (inlineErrorMessageOrNull(code, null) == null) {
                            message = buildErrorMessage(code, effect.msg)
                        }
                        if (message != null) {
                            toastMessage.value = message
                        }
                    }
                    // Matched by equality rather than is, because this branch compares against a
                    // single object.
                    GoSetPayPasswordEvent -> {
                        toastMessage.value = LocalizedStrings.format("card.sensitive.goSetPayPwd")
                    }
                    is NavigateEvent -> {
                        navigator.navigate(effect.route)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                when (val effect = value as AboutEffect) {
                    is NavigateEffect -> {
                        navigator.navigate(effect.route)
                    }
                    is Toast -> {
                        toastMessage.value = LocalizedStrings.format(effect.messageKey)
                    }
                    is ShowError -> {
                        toastMessage.value = ErrorResolver.resolve(effect.code, effect.msg, LocalizedStrings::get)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2, such as 3 or -1, lands here and treats each value
                // as an app.kyc effect.
                when (val effect = value as ErrorPresentation) {
                    is app.kyc.Toast -> {
                        toastMessage.value = LocalizedStrings.format(effect.messageKey)
                    }
                    is app.kyc.ShowError -> {
                        toastMessage.value = ErrorResolver.resolve(effect.code, effect.msg, LocalizedStrings::get)
                    }
                    is app.kyc.Navigate -> {
                        navigator.navigate(effect.route)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
