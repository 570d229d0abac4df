package cardflow

/** One-off results of the card-data store. */
sealed interface CardSensitiveEffect

/** The pay password was wrong (A1019) or is locked (A1020). */
data object VerifyDone : CardSensitiveEffect

/** Any other failure, shown as its message. */
data class NavigateToWeb(val code: String, val msg: String?) : CardSensitiveEffect
