package app.http.body

import app.http.types.HeaderMap

/** 表单文本 part。 */
class TextPart(
    val value: String,
    onDispose: () -> Unit,
    headers: HeaderMap,
) : FormPart(headers)
