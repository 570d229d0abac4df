/*
 * Event carrying the profile load result, sent by both profile refresh functions.
 */
package app.assets

import app.network.result.Result
import app.wallet.model.UserProfile

public data class ProfileLoaded(
    public val result: Result<UserProfile>
) : ProfileEvent {
    override fun toString(): String = "Loaded(result=$result)"
}
