package cardflow

import app.card2.CardsData
import app.network.result.Result

/** What the cards tab's store handles. */
sealed interface CardsIntent

/** The first load of the card list. */
data object Load : CardsIntent

/** A load again after a failure. */
data object Retry : CardsIntent

/** A load again over what is shown, its failure kept quiet. */
data object SilentRefresh : CardsIntent

/** The outcome of a card-list load, a failed or cancelled one included. */
data class LoadedResult(val result: Result<CardsData>) : CardsIntent

/** "Apply for a card": the account guard decides between the application and the KYC sheet. */
data object ApplyCardClicked : CardsIntent

/** The guard sent the application to KYC: show the KYC sheet. */
data object ShowKycGate : CardsIntent

/** The KYC sheet closed without going on. */
data object KycGateDismissed : CardsIntent

/** The KYC sheet's action: close it and go on to verification. */
data object CloseKycGate : CardsIntent
