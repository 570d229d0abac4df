package app.card2

/** What the card action store is told: requests, the gate's answer, password input and results. */
sealed interface CardActionEvent

/** Resets the flow and opens the pay-password setup. */
data object Clear : CardActionEvent

/** Drops the pending action unless it is being submitted. */
data object Cancel : CardActionEvent

/** Submits the pending action with the entered pay password. */
data object Confirm : CardActionEvent

/** A request held at the pay-password gate. */
sealed interface GateRequest

enum class CardAction { FREEZE, UNFREEZE }

/** One-off results of the card action store. */
sealed interface CardEvent

/** No pay password is set: the pay-password page opens. */
data object PayPasswordEvent : CardEvent
