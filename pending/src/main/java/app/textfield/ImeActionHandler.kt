/*
 * Turns keyboard events and IME actions into behaviour for a text input state. A handler is a
 * function of Any whose typ picks the path. With typ 0 it maps a KeyboardEvent's action string to
 * an ImeAction and passes it to onImeActionPerformed. With any other typ it runs an ImeAction
 * against the state's imeActionOwner: a custom onDone callback first, then focus moves, then
 * hiding the keyboard.
 */
package app.textfield

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.text.input.ImeAction
import keyboard.HideMode
import textinput.KeyboardEvent

/**
 * 输入法操作处理类
 *
 * 处理不同类型的输入法操作事件，如键盘回车、编辑输入等
 *
 * @property typ 处理类型
 * @property imeAction 输入法操作所属的文本输入状态
 */
private class ImeActionHandler(
    private val typ: Int,
    private val imeAction: TextInputState
)  : (Any) -> Unit{
        override fun invoke(event: Any) {
            when (typ) {
                // 处理键盘事件
                0 -> {
                    val keyboardEvent = event as KeyboardEvent
                    // Only these six lowercase strings match; any other string yields null, and
                    // the event is then dropped without any call.
                    val action = when (keyboardEvent.imeAction) {
                        "previous" -> ImeAction.Previous
                        "search" -> ImeAction.Search
                        "go" -> ImeAction.Go
                        "done" -> ImeAction.Done
                        "next" -> ImeAction.Next
                        "send" -> ImeAction.Send
                        else -> null
                    }
                    action?.let {
                        imeAction.onImeActionPerformed(it)
                    }
                }
                // 处理其他操作
                else -> {
                    // The cast throws ClassCastException if a non-ImeAction event reaches this
                    // path.
                    val ia = event as ImeAction
                    val scope = imeAction.imeActionOwner
                    // awaiting holds a custom callback that replaces the default behaviour; only
                    // Done can supply one, through keyboardActions.onDone, which may itself be
                    // null.
                    val awaiting = when (ia) {
                        ImeAction.Go, ImeAction.Next, ImeAction.Previous, ImeAction.Search, ImeAction.Send -> {
                            // 仍然读取 keyboardActions，这些操作没有自定义回调
                            scope.keyboardActions
                            null
                        }
                        // Default and None also miss every branch of the when below, so they have
                        // no effect.
                        ImeAction.Default, ImeAction.None -> null
                        ImeAction.Done -> scope.keyboardActions.onDone
                        else -> error("invalid ImeAction")
                    }
                    when {
                        // A non-null onDone takes the place of hiding the keyboard for Done, while
                        // Next and Previous always move focus because their awaiting is null.
                        awaiting != null -> awaiting.invoke(scope)
                        ia == ImeAction.Next -> scope.focusManager.moveFocus(FocusDirection.Next)
                        ia == ImeAction.Previous -> scope.focusManager.moveFocus(FocusDirection.Previous)
                        // Done without onDone hides the keyboard only when both a controller and
                        // its session exist; otherwise nothing happens.
                        ia == ImeAction.Done -> scope.controller?.let { controller ->
                            controller.session?.let {
                                controller.hide(it, HideMode.HIDE_KEYBOARD)
                            }
                        }
                    }
                }
            }
        }
    }
