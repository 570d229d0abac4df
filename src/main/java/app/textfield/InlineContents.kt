/*
 * Renders inline composables for ranges of an AnnotatedString and checks its inline-content
 * annotations. renderInlineContents calls each range's composable inside a top-start Box, passing
 * the text that range covers. partitionInlineContents reads the annotations under the
 * inline-content tag and looks each one up in the given map.
 */
package app.textfield

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

/**
 * 默认的内联内容（空列表）
 */
private val defaultInlineContents: Pair<List<AnnotatedString.Range<String>>, List<AnnotatedString.Range<String>>> =
    Pair(listOf(), listOf())

/**
 * 渲染内联内容
 *
 * 在Compose UI中渲染文本中的内联内容
 *
 * @param text 文本内容
 * @param inlineContents 内联内容列表
 */
@Composable
fun renderInlineContents(
    text: AnnotatedString,
    inlineContents: List<AnnotatedString.Range<@Composable (String) -> Unit>>
) = inlineContents.forEach {
    Box(Modifier, contentAlignment = Alignment.TopStart) {
        // The composable receives the covered text, e.g. a range from 2 to 5 over "abcdef" passes
        // "cde".
        it.item(text.subSequence(it.start, it.end).text)
    }
}

/**
 * 分区内联内容
 *
 * 将文本中的内联内容分为两部分
 *
 * @param text 文本内容
 * @param inlineContents 内联内容集合
 * @return 内联内容分区结果
 */
fun partitionInlineContents(
    text: AnnotatedString,
    inlineContents: Map<String, Any>?
): Pair<List<AnnotatedString.Range<String>>, List<AnnotatedString.Range<String>>> {
    // 如果内联内容为空，返回默认值
    if (inlineContents.isNullOrEmpty()) {
        // A null or empty map returns the shared empty pair, so callers get the same instance
        // every time.
        return defaultInlineContents
    }

    val inlineContentTag = "androidx.compose.foundation.text.inlineContent"
    val textLength = text.text.length

    // 获取文本中的所有内联内容
    val allInlineContents = text.getStringAnnotations(inlineContentTag, 0, textLength)

    val inline = mutableListOf<AnnotatedString.Range<String>>()
    val ignore = mutableListOf<AnnotatedString.Range<String>>()

    for (i in allInlineContents.indices) {
        val inlineContent = allInlineContents[i]
        // An annotation whose item key maps to a non-null value throws ClassCastException; keys
        // that are absent or map to null pass.
        if (inlineContents[inlineContent.item] != null) {
            // 不支持非空的内联内容值
            throw ClassCastException()
        }
    }
    // The loop above only checks values and adds nothing, so both lists come back as created.
    return Pair(inline, ignore)
}
