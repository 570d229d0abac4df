package app.modifier

import app.config3.DevicePrefs
import io.ktor.client.request.HttpRequestBuilder
import java.util.UUID

/** What every request of the app's clients carries before it is sent. */
object ModifierUtils {
    private const val DEVICE_ID = "device_id"

    /**
     * Names the install: the device id kept in the device prefs (made on first use), which the
     * server reads when the device registers or unbinds.
     */
    fun prepareRequest(request: HttpRequestBuilder, devicePrefs: DevicePrefs) {
        request.headers["X-Device-Id"] = deviceId(devicePrefs)
    }

    @Synchronized
    fun deviceId(devicePrefs: DevicePrefs): String =
        devicePrefs.prefs.getString(DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also { devicePrefs.prefs.edit().putString(DEVICE_ID, it).apply() }
}
