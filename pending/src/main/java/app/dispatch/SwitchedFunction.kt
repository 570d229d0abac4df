/*
 * Adapts a range of unrelated two-argument callbacks to one Function2 type, choosing the behaviour
 * by the integer mode fixed at construction. Each instance carries two captured objects, value and
 * receiver, whose expected types depend on mode, while invoke's own arguments are read per branch:
 * composable branches treat p1 as the Composer and ignore p2, and other branches read a canvas,
 * pointer change or bridge node from them. Most branches return Unit; modes 7 and 10 return a
 * computed object. Pairing a mode with argument types other than the ones its branch casts to
 * throws ClassCastException at invoke time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Region
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import app.auth.ChangeLoginPasswordScreen
import app.auth5.TokenStatus
import app.auth7.ReasonDialog
import app.auth7.drawHeader
import app.auth7.showRegisterContent
import app.auth8.DeleteAccountScaffold
import app.auth8.RenderForgotPwdScreen
import app.auth8.WebContentSpec
import app.cardapply.ui.CaptchaDialog
import app.cardapply.ui.showAppSelector
import app.cards.ApplyButton
import app.cards.CardItem
import app.config3.AppConfig
import app.config3.AppConfig2
import app.config3.BuildType
import app.config3.SdkKeys
import app.core.RenderPipeline
import app.draw.Modifier2
import app.flow.GestureSession
import app.flow.PressEvent
import app.jalderel.bridge.BridgeNode
import app.jalderel.input.LengthLimitType
import app.jalderel.input.TextFieldNode
import app.kyc.CaptureRequested
import app.kyc.ui.DropdownSection
import app.kyc2.CaptureSource
import app.kyc2.CaptureTarget
import app.loading.Spring
import app.locale.Language
import app.textfield.ImeAction
import app.textfield.ImeActionHandler
import app.textfield.ImeOwner
import app.textfield.KeyboardOptions
import app.ui.common.TxnDetailScreen
import app.ui.pager.AppLocals
import app.ui.pager.AppSelectorItem
import app.ui.pager.FeeValueDisplay
import app.ui.pager.SettingsRowData
import app.ui.pager.provideAppLocals
import app.ui.pager.showNotifRow
import app.ui.renderTxnItem
import app.ui.renderTxnList
import app.ui3.JalderelPager
import app.ui4.CardSensitiveContent
import app.ui4.showSensitiveCard
import app.validation.ValidationStore
import com.bribenex.presentation.auth.ChangeLoginPasswordStore
import com.bribenex.presentation.auth.DeleteAccountStore
import com.bribenex.presentation.auth.ForgotPwdStore
import com.bribenex.presentation.auth.RegisterStore
import com.bribenex.presentation.card.CardSensitiveStore
import com.bribenex.presentation.txn.TxnDetailStore
import com.bribenex.presentation.txn.TxnListStore
import density.LocalDensity
import event.ChangeEvent
import input.pointer.PointerInputChange
import items.ItemSource
import items.ItemWrapper
import kotlin.jvm.internal.Ref
import navigation.AccountStore
import pointer.PointerHandler
import pointer.PointerState
import rendering.Renderer
import ui.layout.ItemLayout
import ui.layout.ItemListProvider

/**
 * 根据 mode 分派到不同实现的双参数函数
 */
class SwitchedFunction(
    @JvmField val value: Any?,
    @JvmField val mode: Int,
    @JvmField val receiver: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * The leading Int is discarded, and the remaining arguments arrive in the order mode, value,
     * receiver rather than the primary constructor's order.
     */
    constructor(unused: Int, mode: Int, value: Any?, receiver: Any?) : this(value, mode, receiver)

    /**
     * No checks are made before casting, so value, receiver and the arguments must match the
     * mode's branch exactly; every mode outside 0 to 28 falls through to the capture branch at the
     * end.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            // Clips the Canvas passed as p2 to the captured path using the captured region op; p1
            // is unused.
            0 -> {
                (p2 as Canvas).clipPath(value as Path, receiver as Region.Op)
                return Unit
            }
            1 -> {
                // Composable branches like this one pass the captured pair to the target function
                // along with p1 as the Composer and a changed-flags value derived by
                // updateChangedFlags.
                renderTxnItem(value as ValidationStore, receiver as () -> Unit, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            2 -> {
                renderTxnList(value as TxnListStore, receiver as AccountStore, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            3 -> {
                TxnDetailScreen(value as TxnDetailStore, receiver as AccountStore, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            4 -> {
                // Provides the pipeline through LocalDensity and renders the captured composable
                // lambda within it.
                LocalDensity.provide(value as RenderPipeline, receiver as ComposableLambda, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            5 -> {
                (value as JalderelPager).render(receiver as ComposableLambda, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            6 -> {
                (value as Renderer).render(receiver, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            7 -> {
                // Picks the base config from the build type, then returns a copy whose sdkKeys is
                // replaced by the receiver, which may be null and then clears the keys in the
                // copy.
                val config: AppConfig = when (value as BuildType) {
                    BuildType.DEBUG -> AppConfig2.defaultConfig
                    BuildType.RELEASE -> AppConfig2.releaseConfig
                }
                return config.copy(sdkKeys = receiver as SdkKeys?)
            }
            8 -> {
                // The pointer state is updated first; the press listener runs only if the session
                // has one set, and gets the timestamp carried by p2.
                PointerHandler.handle(value as PointerState, p1 as PointerInputChange)
                (receiver as GestureSession).pressListener?.invoke(PressEvent((p2 as ChangeEvent).timeMillis))
                return Unit
            }
            9 -> {
                // Moves the shared float toward p1 by whatever amount the spring's step returns
                // for the remaining gap; for example, with element 2f and p1 5f, step receives 3f
                // and its result is added to element.
                val floatValue = (p1 as Number).toFloat()
                val floatRef = value as Ref.FloatRef
                floatRef.element += (receiver as Spring).step(floatValue - floatRef.element)
                return Unit
            }
            10 -> {
                // Wraps the item source with the provider from p1 and returns the layout produced
                // by the receiver function, with p2 passed straight through.
                return (receiver as (ItemWrapper, Any?) -> ItemLayout)(ItemWrapper(value as ItemSource, p1 as ItemListProvider), p2)
            }
            11 -> {
                ChangeLoginPasswordScreen(value as ChangeLoginPasswordStore, receiver as AccountStore, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            12 -> {
                DeleteAccountScaffold(value as DeleteAccountStore, receiver as AccountStore, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            13 -> {
                RenderForgotPwdScreen(value as ForgotPwdStore, receiver as AccountStore, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            14 -> {
                CaptchaDialog(value as (Any?) -> Unit, receiver as () -> Unit, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            15 -> {
                // Unlike most composable branches this one, like modes 25 and 26, derives its
                // flags from 49 instead of 1.
                ReasonDialog(value as TokenStatus, receiver as () -> Unit, p1 as Composer, updateChangedFlags(49))
                return Unit
            }
            16 -> {
                showRegisterContent(value as RegisterStore, receiver as AccountStore, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            17 -> {
                drawHeader(value as Language, receiver as (Any?) -> Unit, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            18 -> {
                CardSensitiveContent(value as CardSensitiveStore, receiver as AccountStore, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            19 -> {
                showSensitiveCard(value as WebContentSpec, receiver as () -> Unit, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            20 -> {
                ApplyButton(value as () -> Unit, receiver as Modifier2, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            21 -> {
                CardItem(value as String, receiver as FeeValueDisplay, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            22 -> {
                // Nothing is applied when options are null or when p1 is not a bridge node whose
                // view is a TextFieldNode.
                val options = value as KeyboardOptions?
                if (options != null) {
                    val textField = (p1 as? BridgeNode)?.view as? TextFieldNode
                    if (textField != null) {
                        // 单行输入时才设置默认的回车键类型
                        val singleLine = (receiver as Ref.BooleanRef).element
                        val props = textField.props
                        // Only keyboardType codes 3, 6 and 7 set a prop; any other code leaves the
                        // keyboardType prop as it was.
                        when (options.keyboardType) {
                            3 -> props.setProp("keyboardType", "number")
                            6 -> props.setProp("keyboardType", "email")
                            7 -> props.setProp("keyboardType", "password")
                        }
                        when (options.imeAction) {
                            2 -> props.setProp("returnKeyType", "go")
                            3 -> props.setProp("returnKeyType", "search")
                            4 -> props.setProp("returnKeyType", "send")
                            5 -> props.setProp("returnKeyType", "previous")
                            6 -> props.setProp("returnKeyType", "next")
                            7 -> props.setProp("returnKeyType", "done")
                            -1, 1 -> if (singleLine) {
                                props.setProp("returnKeyType", "done")
                            }
                            0 -> if (singleLine) {
                                props.setProp("returnKeyType", "none")
                            }
                        }
                    }
                }
                return Unit
            }
            23 -> {
                val imeAction = value as ImeAction?
                if (imeAction != null && imeAction != ImeAction.DEFAULT) {
                    val textField = (p1 as? BridgeNode)?.view as? TextFieldNode
                    if (textField != null) {
                        val events = textField.events
                        val handler = ImeActionHandler(receiver as ImeOwner, 0)
                        // The handler is wrapped in a mode-22 DispatchCallback and registered on
                        // the field's events under "inputReturn".
                        events.register(DispatchCallback(handler, 22, events), "inputReturn")
                    }
                }
                return Unit
            }
            24 -> {
                val textField = (p1 as? BridgeNode)?.view as? TextFieldNode
                if (textField != null) {
                    val maxLength = value as Int?
                    if (maxLength != null && maxLength > 0) {
                        // A null limit type falls back to CHARACTER.
                        val limitType = receiver as LengthLimitType? ?: LengthLimitType.CHARACTER
                        val props = textField.props
                        props.setProp("lengthLimitType", limitType.value)
                        props.setProp("maxTextLength", maxLength)
                    } else {
                        textField.props.setIntProp("maxTextLength", -1)
                        textField.props.setIntProp("lengthLimitType", -1)
                    }
                }
                return Unit
            }
            25 -> {
                DropdownSection(value as String, receiver as (Any?) -> Unit, p1 as Composer, updateChangedFlags(49))
                return Unit
            }
            26 -> {
                provideAppLocals(value as AppLocals, receiver as ComposableLambda, p1 as Composer, updateChangedFlags(49))
                return Unit
            }
            27 -> {
                showAppSelector(value as AppSelectorItem, receiver as (Any?) -> Unit, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            28 -> {
                showNotifRow(value as SettingsRowData, receiver as () -> Unit, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            else -> {
                // Capture branch: the state held in receiver is set to null before the value
                // callback fires with a CaptureRequested built from p1 and p2.
                val target = p1 as CaptureTarget
                val source = p2 as CaptureSource
                (receiver as MutableState<Any?>).value = null
                (value as (CaptureRequested) -> Unit)(CaptureRequested(target, source))
                return Unit
            }
        }
    }
}
