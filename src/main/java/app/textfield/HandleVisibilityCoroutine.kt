/*
 * Starts a new press interaction. Any press still stored in the state is cancelled first, so
 * listeners never see two open presses at once.
 */
package app.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * 协程函数：发送按下交互
 *
 * 如果之前存在未结束的按下交互，先发送取消交互，再发送新的按下交互
 *
 * @param visibilityState 当前按下交互的状态持有者
 * @param offset 按下位置
 * @param onVisibilityChanged 交互源
 */
internal suspend fun CoroutineScope.handleVisibility(
    visibilityState: MutableState<PressInteraction.Press?>,
    offset: Offset,
    onVisibilityChanged: MutableInteractionSource?
) {
    // 如果之前的按下交互不为空，先发送取消事件
    val oldValue = visibilityState.value
    // A stale press gets a Cancel and is cleared before the new Press is emitted, and this order
    // keeps each Press ended exactly once.
    if (oldValue != null) {
        val hideEvent = PressInteraction.Cancel(oldValue)
        onVisibilityChanged?.emit(hideEvent)
        visibilityState.value = null
    }

    // 发送按下事件
    val showEvent = PressInteraction.Press(offset)
    onVisibilityChanged?.emit(showEvent)
    // The new Press is stored so handleHide can end it later; it is stored even when the
    // interaction source is null.
    visibilityState.value = showEvent
}
