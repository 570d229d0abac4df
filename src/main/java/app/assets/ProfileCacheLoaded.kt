/*
 * Event carrying a cached user profile, sent ahead of the fresh load.
 */
package app.assets

import app.wallet.model.UserProfile

public data class ProfileCacheLoaded(
    public val profile: UserProfile
) : ProfileEvent {
    override fun toString(): String = "CacheLoaded(profile=$profile)"
}
