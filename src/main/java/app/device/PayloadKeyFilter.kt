package app.device

/**
 * 业务过滤 Key 的判定工具。
 *
 * 规则：
 * - 跳过所有命中 [reservedPrefixes] 前缀的 key（如 `google.message_id`、`gcm.notification.x`）；
 * - 跳过精确命中 [reservedKeys] 集合的 key（如 `from`、`message_type`、`collapse_key`）。
 */
object PayloadKeyFilter {
    /**
    * 推送 data 里出现的系统前缀。命中这些前缀的 key 属于
    * 外部系统（Google/GCM）的内部字段，不参与业务收集。
    */
    val reservedPrefixes: List<String> = listOf("google.", "gcm.")

    /**
    * 推送 data 里出现的系统字段。
    */
    val reservedKeys: Set<String> = setOf("from", "collapse_key", "message_type")

    /**
    * 当前 key 是否需要在业务过滤时跳过。
    */
    fun isReservedKey(key: String): Boolean {
        // Exact match only: "from" is skipped, but "fromUser" is kept.
        if (reservedKeys.contains(key)) {
            return true
        }
        // Prefix match is case-sensitive: "google.x" is skipped, "Google.x" is kept. An empty key
        // is never reserved.
        for (prefix in reservedPrefixes) {
            if (key.startsWith(prefix)) {
                return true
            }
        }
        return false
    }
}
