package app.card2

import ui.state.AddressFieldsContainer
import ui.state.ViewState

/**
 * kycGateVisible is the only field beyond the ViewState contract.
 */
data class CardsState(
    override val ui: AddressFieldsContainer,
    override val inFlight: Boolean,
    override val silent: Boolean,
    val kycGateVisible: Boolean,
) : ViewState
