/*
 * Describes a web page to load: its URL, optional session, allowed and camera origins, expiry,
 * security and access levels, title and JavaScript switch.
 */
package app.auth8

data class WebContentSpec(
    val url: String,
    val sessionId: String?,
    val allowedOrigins: Set<String> = emptySet(),
    val cameraOrigins: Set<String> = emptySet(),
    val expireSec: Int? = null,
    val securityProfile: SecurityLevel = SecurityLevel.NORMAL,
    val access: AccessLevel = AccessLevel.AUTHENTICATED,
    val title: String? = null,
    val jsEnabled: Boolean = true,
)
