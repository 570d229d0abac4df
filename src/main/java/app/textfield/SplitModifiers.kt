package app.textfield

import androidx.compose.ui.Modifier

/**
 * 修饰符分类结果
 *
 * 将修饰符按类型分为两组：
 * - 属性和事件修饰符
 * - 其他类型修饰符
 *
 * @property propsAndEvents 属性和事件修饰符
 * @property others 其他类型修饰符
 */
data class SplitModifiers(
    val propsAndEvents: Modifier,
    val others: Modifier
)
