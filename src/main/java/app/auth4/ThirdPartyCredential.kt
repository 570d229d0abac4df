/*
 * Auth request wrapping a ProviderGrant, and toString uses the grant's masked form.
 */
package app.auth4

/** 第三方授权。 */
data class ThirdPartyCredential(val grant: ProviderGrant) : AuthRequest {
    override fun toString(): String = "ThirdParty(grant=$grant)"
}
