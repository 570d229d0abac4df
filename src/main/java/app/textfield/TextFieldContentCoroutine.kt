/*
 * Sets up tap detection on a pointer input scope. Each press goes through collectAndShow, which
 * emits a Press and then a Release or Cancel through the shared visibilityState. Each completed
 * tap calls the function currently held in textState with the tap offset.
 */
package app.textfield

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/**
 * 协程函数：处理文本字段的点击和按下手势
 *
 * 按下时发送按下交互，点击时调用当前的点击回调
 *
 * @param scope 启动交互协程的作用域
 * @param visibilityState 当前按下交互的状态持有者
 * @param onVisibilityChanged 交互源
 * @param textState 点击回调的状态持有者
 */
suspend fun PointerInputScope.textFieldContent(
    scope: CoroutineScope,
    visibilityState: MutableState<PressInteraction.Press?>,
    onVisibilityChanged: MutableInteractionSource?,
    textState: MutableState<(Offset) -> Unit>
) {
    // onTap reads textState.value when the tap happens, so the callback can change without
    // restarting this suspending detector.
    detectTapGestures(
        onPress = { offset ->
            collectAndShow(offset, scope, visibilityState, onVisibilityChanged)
        },
        onTap = { textState.value.invoke(it) }
    )
}
