package app.textfield

import androidx.compose.runtime.Composable

/**
 * 内部文本字段装饰器
 *
 * 提供基本的文本字段装饰功能，直接显示内部文本字段
 */
internal val InnerTextFieldDecorator: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
    { innerTextField -> innerTextField() }
