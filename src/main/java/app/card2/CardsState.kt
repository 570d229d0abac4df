package app.card2

import ui.state.AddressFieldsContainer
import ui.state.UiState

/**
 * kycGateVisible is the only field beyond the UiState contract.
 */
data class CardsState(
    override val ui: AddressFieldsContainer<CardsData>,
    override val inFlight: Boolean,
    override val silent: Boolean,
    val kycGateVisible: Boolean,
) : UiState
