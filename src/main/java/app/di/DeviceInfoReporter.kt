/*
 * Reports device details to both the tagged log and analytics. It resolves the config and device
 * ID from the Koin scope, then writes each of four values under the same key, once as a log entry
 * and once as an analytics user property.
 */
package app.di

import android.os.Build
import app.analytics.Analytics
import app.config3.AppConfig
import app.config3.DeviceIdProvider
import app.config3.DeviceSettings
import app.log.DelegatingLog
import org.koin.core.scope.Scope

class DeviceInfoReporter(
    private val locator: Scope
) {
    suspend fun report() {
        val config = locator.get<AppConfig>()

        val deviceIdProvider = locator.get<DeviceIdProvider>()
        val deviceId = deviceIdProvider.deviceId()
        val deviceSettings = locator.get<DeviceSettings>()
        // A model name that is blank after trimming is reported as unknown.
        val deviceModel = Build.MODEL.trim().ifEmpty { "unknown" }
        val appVersion = "1.1.0"
        val env = config.env.name.lowercase()

        DelegatingLog.logTagged("bribenex.device_id", deviceId)
        Analytics.DEFAULT.setUserProperty("bribenex.device_id", deviceId)
        DelegatingLog.logTagged("bribenex.device_model", deviceModel)
        Analytics.DEFAULT.setUserProperty("bribenex.device_model", deviceModel)
        DelegatingLog.logTagged("bribenex.app_version", appVersion)
        Analytics.DEFAULT.setUserProperty("bribenex.app_version", appVersion)
        DelegatingLog.logTagged("bribenex.env", env)
        Analytics.DEFAULT.setUserProperty("bribenex.env", env)
    }
}
