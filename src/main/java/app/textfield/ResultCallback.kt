/*
 * Stores a result in resultState and forwards it to onResult, and typ chooses how. Mode 0 takes a
 * TextLayoutResult and stores its placeholder rectangles. Every other mode takes an Int, stores
 * false, and forwards the Int either wrapped in ErrorResult (mode 1) or unchanged.
 */
package app.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import results.ErrorResult

/**
 * 结果回调类
 *
 * 处理文本布局结果和整数结果的回调
 *
 * @property typ 回调类型（0=TextLayoutResult，1=包装为 ErrorResult 的整数， 其他=整数）
 * @property onResult 结果回调函数
 * @property resultState 结果状态持有者
 */
class ResultCallback(
    private val typ: Int,
    private val onResult: ((Any) -> Unit)?,
    private val resultState: MutableState<Any?>
) : (Any) -> Unit {
        override fun invoke(result: Any) {
            when (typ) {
                // 处理文本布局结果，保存占位符区域
                0 -> {
                    val it = result as TextLayoutResult
                    // placeholderRects holds one nullable Rect per placeholder.
                    resultState.value = it.placeholderRects
                    onResult?.invoke(it)
                }
                // 处理整数结果，包装为 ErrorResult
                1 -> {
                    val code = result as Int
                    resultState.value = false
                    // In the integer modes onResult must be non-null or the !! throws; only mode 0
                    // allows a missing callback.
                    onResult!!.invoke(ErrorResult(code))
                }
                // 处理其他整数结果
                else -> {
                    val code = result as Int
                    resultState.value = false
                    onResult!!.invoke(code)
                }
            }
        }
    }
