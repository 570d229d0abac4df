/*
 * Declares an immutable kotlinx.serialization record of one account's identity, contact, locale,
 * verification and status fields.
 */
package auth.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless userId, uid, email and status are present, while every other field falls
 * back to its default. The explicit serial name replaces the Kotlin class name in descriptors and
 * polymorphic type tags.
 */
@Serializable
@SerialName("com.bribenex.data.auth.dto.MeDto")
public data class MeDto(
  public val userId: String,
  public val uid: String,
  public val email: String,
  public val emailVerified: Boolean = false,
  public val nickname: String? = null,
  public val avatar: String? = null,
  public val region: String = "",
  public val language: String? = null,
  public val timezone: String? = null,
  public val gender: Int = 0,
  public val phoneCallingCode: String? = null,
  public val phoneNumber: String? = null,
  public val phoneVerified: Boolean = false,
  public val status: Int,
  public val poiStatus: String? = null,
  public val poaStatus: String? = null,
  public val pofStatus: String? = null,
  public val createdAt: Long? = null,
  public val hasPayPassword: Boolean? = null,
)
