package app.dto

import kotlinx.serialization.Serializable

/** POST `/client/device/unbind`: an empty body; the device is named by the request's headers. */
@Serializable
class DeviceUnbindRequestDto {
    companion object {
        val DEFAULT = DeviceUnbindRequestDto()
    }
}
