package app.assets

import app.network.result.Result

public data class HomeLoaded(
    public val r: Result<RecentOrders>
) : HomeEvent {
    /**
     * Prints as "Loaded" rather than the class name.
     */
    override fun toString(): String = "Loaded(r=$r)"
}
