package app.dto

import kotlinx.serialization.Serializable

/** POST `/client/device/register`: whether notifications are on, and the push token if there is one. */
@Serializable
data class DeviceRegisterRequestDto(
    val notificationsEnabled: Boolean,
    val fcmToken: String? = null,
)
