/*
 * The home tab store's inputs: refreshes, balance reload and hide toggle, the card-apply tap, and
 * the KYC gate's show, hide and dismiss.
 */
package app.assets

/** What the home tab's store handles. */
sealed interface HomeEvent {
    data object Refresh : HomeEvent

    data object RefreshSilently : HomeEvent

    data object ReloadBalance : HomeEvent

    data object ToggleBalanceHidden : HomeEvent

    data object ApplyCardClicked : HomeEvent

    data object ShowKycGate : HomeEvent

    data object HideKycGate : HomeEvent

    data object KycGateDismissed : HomeEvent

    typealias QuickAction = app.assets.QuickAction
}
