package app.push.model

// ── 推送载荷模型 ──

data class PushPayload(
    val pushId: String,
    val occurredAtMs: Long,
    val type: String,
    val category: Int,
    val msgId: String?,
    val businessReference: PushBusinessReference?,
    val route: String?,
    val arguments: LinkedHashMap<String, String>
)
