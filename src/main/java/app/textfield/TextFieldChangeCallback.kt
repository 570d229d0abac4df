/*
 * Takes an edited value from a text field, updates two shared states and reports the change
 * through onChange, with typ selecting the value type. Mode 0 takes a TextFieldValue and reports
 * its plain text only when that text differs from the last one. Mode 1 copies a TextEditResult and
 * reports a rebuilt TextFieldValue. Other modes report a String unconditionally.
 */
package app.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import textinput.TextEditResult

/**
 * 文本字段变化回调类
 *
 * 处理文本字段的变化事件，管理多种类型的文本字段回调
 *
 * @property typ 回调类型（0=TextFieldValue, 1=TextEditResult, 其他=String）
 * @property onChange 文本变化回调函数
 * @property anyState 任意类型状态持有者
 * @property valueState 文本值状态持有者
 */
private class TextFieldChangeCallback(
    private val typ: Int,
    private val onChange: (Any) -> Unit,
    private val anyState: MutableState<Any?>,
    private val valueState: MutableState<Any?>
) : (Any) -> Unit {
        override fun invoke(textValue: Any) {
            when (typ) {
                // 处理TextFieldValue类型
                0 -> {
                    val it = textValue as TextFieldValue
                    anyState.value = it

                    // In mode 0, valueState must already hold a String or this cast throws.
                    val lastValue = valueState.value as String
                    val currentText = it.annotatedString
                    val isSameText = lastValue == currentText.text
                    valueState.value = currentText.text
                    // Only text changes are reported, so a change to selection alone updates
                    // anyState but does not call onChange.
                    if (!isSameText) {
                        onChange(currentText.text)
                    }
                }
                // 处理TextEditResult类型
                1 -> {
                    val editResult = textValue as TextEditResult
                    // Mode 1 stores true in anyState, not the value itself.
                    anyState.value = true
                    val newEditResult =
                        TextEditResult(
                            editResult.text,
                            editResult.alpha,
                            editResult.bottom,
                            editResult.left,
                            editResult.right,
                            editResult.top
                        )
                    valueState.value = newEditResult
                    // -1 in either left or right means no composition range; otherwise, e.g. left
                    // 2 and right 5, TextRange(2, 5) becomes the composition.
                    val selectSrt = if (editResult.left != -1 && editResult.right != -1) {
                        TextRange(editResult.left, editResult.right)
                    } else {
                        null
                    }
                    // alpha and bottom become the selection, e.g. alpha 3 and bottom 3 is a cursor
                    // at offset 3.
                    val range = TextRange(editResult.alpha, editResult.bottom)
                    onChange(TextFieldValue(editResult.text, range, selectSrt))
                }
                // 处理其他类型（默认为String）
                else -> {
                    val currentTextValue = textValue as String
                    // The same String goes into both states, and onChange is called even when the
                    // text has not changed.
                    anyState.value = currentTextValue
                    valueState.value = currentTextValue
                    onChange(currentTextValue)
                }
            }
        }
    }
