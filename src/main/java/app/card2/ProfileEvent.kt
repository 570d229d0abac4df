package app.card2

/** What the card application page asks of its store (ApplyCardStore). */
interface ProfileEvent
