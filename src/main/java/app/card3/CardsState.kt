package app.card3

/** A state of the cards tab as Applying and HasCards name it: the pending apply update, or the cards. */
interface CardsState

/** The card application's pending update that Applying holds. */
interface ApplyCardStateUpdate
