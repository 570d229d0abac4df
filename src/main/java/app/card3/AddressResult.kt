package app.card3

/** How one address level is filled (see [AddressRule.resolve]). */
sealed interface AddressResult

/** A fixed value the user does not enter. */
data class Auto(val value: String) : AddressResult

/** A choice among [options]. */
data class ListOf(val options: List<AddressOption>) : AddressResult

/** Typed free text. */
data object FieldEmptyState : AddressResult

/** Not shown. */
data object FieldHiddenState : AddressResult

/** Waiting for the country's rule. */
data object FieldLoadingState : AddressResult
