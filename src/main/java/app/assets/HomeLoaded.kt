/*
 * Carries the home overview result that homeBalanceLoader sends after its IO load.
 */
package app.assets

import app.network.result.Result
import app.wallet.model.HomeOverview

public data class HomeLoaded(
    public val result: Result<HomeOverview>
) : HomeEvent {
    override fun toString(): String = "Loaded(r=$result)"
}
