package app.transaction

/**
 * 通过协议 code 查找本地领域枚举。
 *
 * 空 code 或未知 code 归入默认值。
 */
object CodeLookup {
    /** 按协议 code 查找 [Channel]；未知 code 归 [Channel.UNKNOWN]。 */
    fun fromCode(code: String): Channel {
        // Trimmed first, so whitespace-only input also maps to UNKNOWN.
        val key = code.trim()
        if (key.isEmpty()) {
            return Channel.UNKNOWN
        }
        return Channel.all().find { it.code == key } ?: Channel.UNKNOWN
    }
}
