package app.config3

import java.net.URI

/**
 * One environment's settings: the build type, the API's base URL and how the clients reach it.
 * [AppConfig2] holds the build's two environments.
 */
data class AppConfig(
    val env: BuildType,
    val baseUrl: String,
    val allowedOrigins: AllowedOrigins,
    val sdkKeys: SdkKeys?,
    val featureFlags: FeatureFlags,
    val network: NetworkConfig,
    val certificatePinning: CertificatePinning,
) {
    val apiBaseUrl: String get() = baseUrl

    /** The host the certificate pins are bound to. */
    val apiHost: String get() = URI(baseUrl).host

    /** A crash this soon after a launch started counts towards a crash loop. */
    val crashLoopWindowMs: Long get() = 10_000L

    /** Crash-loop crashes counted in a row after which the app starts in safe mode (Recovery). */
    val crashLoopThreshold: Int get() = 3

    /**
     * The version of the user agreement and privacy terms a registration or card application
     * accepts; the tree's config names no other, so the first.
     */
    val protocolVersion: String get() = "1"
}

/** Origins a web page of this environment may load. */
class AllowedOrigins

/** Keys of the SDKs this environment reports to. */
class SdkKeys

/** Timeouts of the HTTP clients, in milliseconds; null leaves the engine's own. */
data class NetworkConfig(
    val connectTimeoutMs: Long? = 15_000,
    val requestTimeoutMs: Long? = 30_000,
    val socketTimeoutMs: Long? = 30_000,
)

/** SHA-256 pins (base64) of the API host's certificates. */
data class CertificatePinning(val pins: List<String>)
