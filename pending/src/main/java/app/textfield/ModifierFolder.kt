/*
 * Sorts each modifier element passed in into one of two Ref holders, r1 or r2, based on its type
 * and on typ. The refs are the real output, so the caller must set them up before calling and read
 * them afterwards.
 */
package app.textfield

import androidx.compose.ui.Modifier
import app.compose.ui.KeyboardHeightElement
import elements.PropsElement
import kotlin.jvm.internal.Ref

/**
 * Modifier折叠器类
 *
 * 负责组合和处理视图修饰符，区分不同类型的修饰符
 *
 * @property typ 处理模式（0=默认模式，其他=特殊模式）
 * @property r1 主要修饰符引用
 * @property r2 次要修饰符引用
 */
private class ModifierFolder(
    private val typ: Int,
    private val r1: Ref.ObjectRef<Modifier>,
    private val r2: Ref.ObjectRef<Modifier>
) : (Modifier.Element, Unit) -> Unit {
        /**
         * 组合修饰符
         *
         * 根据类型将修饰符元素添加到适当的引用中
         *
         * @param element 当前遍历到的修饰符元素
         */
        override fun invoke(element: Modifier.Element, u: Unit) {
            if (typ == 0) {
                if (element is PropsElement || element is KeyboardHeightElement) {
                    // then() puts the new element in front, so if A is visited before B the ref
                    // ends as B.then(A), the reverse of visit order.
                    r1.element = element.then(r1.element)
                } else {
                    r2.element = element.then(r2.element)
                }
            } else {
                if (element is ShadowElement) {
                    // r1 is overwritten rather than chained, so only the last ShadowElement seen
                    // is kept.
                    r1.element = element
                } else {
                    r2.element = element.then(r2.element)
                }
            }
        }
    }
