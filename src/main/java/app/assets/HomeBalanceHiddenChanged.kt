package app.assets

/** The stored balance-hidden flag, read for the toggle revision [revision]. */
data class HomeBalanceHiddenChanged(val revision: Long, val hidden: Boolean) : HomeEvent
