package app.card2

/**
 * @property key 字段标签
 */
data class Text(val key: String) : FieldState
