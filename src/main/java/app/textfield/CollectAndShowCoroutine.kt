/*
 * Handles one press. It launches handleVisibility to emit a Press, suspends until the pointer is
 * released or the gesture is cancelled, and then launches handleHide to emit the matching Release
 * or Cancel. Both steps share visibilityState, which holds the press in progress.
 */
package app.textfield

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 协程函数：处理一次按下手势
 *
 * 发送按下交互，等待手势释放后再发送释放或取消交互
 *
 * @param offset 按下位置
 * @param scope 启动交互协程的作用域
 * @param visibilityState 当前按下交互的状态持有者
 * @param onVisibilityChanged 交互源
 */
internal suspend fun PressGestureScope.collectAndShow(
    offset: Offset,
    scope: CoroutineScope,
    visibilityState: MutableState<PressInteraction.Press?>,
    onVisibilityChanged: MutableInteractionSource?
) {
    // 启动协程发送按下交互
    scope.launch {
        handleVisibility(visibilityState, offset, onVisibilityChanged)
    }

    // 等待手势释放，再结束按下交互
    val isAnimating = tryAwaitRelease()
    // tryAwaitRelease returns true for a normal release and false for a cancel, so isAnimating
    // decides whether handleHide emits Release or Cancel.
    scope.launch {
        handleHide(visibilityState, isAnimating, onVisibilityChanged)
    }
}
