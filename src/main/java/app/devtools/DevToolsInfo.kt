/*
 * Bundles environment, build, device and session details for dev tools; account-related fields are
 * nullable and may be absent.
 */
package app.devtools

data class DevToolsInfo(
    val envName: String,
    val apiBaseUrl: String,
    val appVersion: String,
    val deviceId: String,
    val hasSession: Boolean,
    val tokenName: String?,
    val uid: String?,
    val email: String?,
    val hasPayPassword: Boolean?,
    val language: String?,
    val region: String?,
    val poiStatus: String?,
    val poaStatus: String?,
    val pofStatus: String?,
)
