package app.device

/**
 * 推送消息解析后的【必填字段】产物。
 *
 * - [pushId]：推送 id。
 * - [occurredAtMs]：推送发生时间（毫秒）。
 * - [type]：推送类型。
 * - [category]：推送分类。
 */
data class PushRequiredFields(
    val pushId: String,
    val occurredAtMs: Long,
    val type: String,
    val category: Int,
) {
    // toString 以 "RequiredFields" 为前缀输出。
    override fun toString(): String =
        "RequiredFields(pushId=$pushId, occurredAtMs=$occurredAtMs, type=$type, category=$category)"
}
