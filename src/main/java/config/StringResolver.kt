package config

import app.config3.DevicePrefs
import app.modifier.ModifierUtils

/** The install's device id, the one every request carries. */
class StringResolver(private val devicePrefs: DevicePrefs) {
    fun deviceId(): String = ModifierUtils.deviceId(devicePrefs)
}
