/*
 * Ends the press stored in the state, if there is one, by emitting Release or Cancel for it and
 * then clearing the state.
 */
package app.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * 协程函数：结束按下交互
 *
 * 当前存在按下交互时，按是否成功释放发送释放或取消交互
 *
 * @param keyboardVisibilityState 当前按下交互的状态持有者
 * @param isKeyboardAnimating 按下是否成功释放
 * @param onKeyboardStateChanged 交互源
 */
internal suspend fun CoroutineScope.handleHide(
    keyboardVisibilityState: MutableState<PressInteraction.Press?>,
    isKeyboardAnimating: Boolean,
    onKeyboardStateChanged: MutableInteractionSource?
) {
    // 如果当前有按下交互
    val oldValue = keyboardVisibilityState.value
    // With no stored press, nothing is emitted and the state stays null.
    if (oldValue != null) {
        // true gives Release and false gives Cancel; both wrap the stored Press so listeners can
        // pair them.
        val event = if (isKeyboardAnimating) PressInteraction.Release(oldValue) else PressInteraction.Cancel(oldValue)
        onKeyboardStateChanged?.emit(event)
        // The state is cleared even when the interaction source is null.
        keyboardVisibilityState.value = null
    }
}
