/*
 * Third-party sign-in grant that refuses a null or blank identityToken at construction, and its
 * extras are always empty. Equality, hashing and toString are written by hand, so equal grants
 * hash alike and the token never appears in string output.
 */
package app.auth4

import app.model.LoginProvider

/** 第三方授权凭据；identityToken 不能为空。 */
class ProviderGrant(val provider: LoginProvider, val identityToken: String?, val profile: ProviderProfile) {
  val extras: Map<String, String> = emptyMap()

  /**
   * Blank means empty or whitespace only, and it fails here with IllegalArgumentException carrying
   * the message below.
   */
  init {
    require(!identityToken.isNullOrBlank()) {
      "ProviderGrant($provider) 至少需要一项可供后端验签的凭据：authorizationCode 或 identityToken"
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProviderGrant) return false
    return provider == other.provider && identityToken == other.identityToken && profile == other.profile && extras == other.extras
  }

  override fun hashCode(): Int {
    // 961 = 31 * 31: the always-null authorizationCode slot contributes 0.
    var result = provider.hashCode() * 961
    result = (result + (identityToken?.hashCode() ?: 0)) * 31
    result = (profile.hashCode() + result) * 31
    return extras.hashCode() + result
  }

  override fun toString(): String =
    "ProviderGrant(provider=$provider, authorizationCode=null, identityToken=***, profile=$profile, extras=$extras)"
}
