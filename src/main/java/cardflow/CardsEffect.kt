package cardflow

/** What the cards tab's store asks its screen to do once. */
interface CardsEffect

/** Go on to verification. */
data object DismissKycGate : CardsEffect

/** Go on to the card application. */
data object RegisterIdle : CardsEffect
