package ui.state

/**
 * A screen state that loads one piece of data: what is shown ([ui]), whether a load runs
 * ([inFlight]) and whether that load keeps its failure quiet ([silent]).
 */
interface UiState {
    val ui: AddressFieldsContainer<*>
    val inFlight: Boolean
    val silent: Boolean
}
