/*
 * The assets tab store's inputs, matching HomeEvent's set but with a deposit tap where the home
 * tab has card apply.
 */
package app.assets

/** What the assets tab's store handles. */
sealed interface ResultEvent {
    data object Refresh : ResultEvent

    data object RefreshSilently : ResultEvent

    data object ReloadBalance : ResultEvent

    data object ToggleBalanceHidden : ResultEvent

    data object DepositClicked : ResultEvent

    data object ShowKycGate : ResultEvent

    data object HideKycGate : ResultEvent

    data object KycGateDismissed : ResultEvent
}
