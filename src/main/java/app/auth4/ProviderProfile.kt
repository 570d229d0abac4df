package app.auth4

/** 授权时附带的辅助资料。 */
data class ProviderProfile(
    val email: String?,
    val displayName: String?
)
