package app.assets

import app.network.result.Result

public data class AssetLoaded(
    public val r: Result<RecentOrders>
) : AssetEvent {
    /**
     * Same printed form as HomeLoaded, so log lines do not tell the two apart.
     */
    override fun toString(): String = "Loaded(r=$r)"
}
