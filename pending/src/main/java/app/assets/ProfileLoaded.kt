package app.assets

import app.network.result.Result

public data class ProfileLoaded(
    public val result: Result<Unit>
) : ProfileEvent {
    /**
     * The Result carries no data, only success or failure of the refresh.
     */
    override fun toString(): String = "Loaded(result=$result)"
}
