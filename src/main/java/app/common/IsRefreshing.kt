package app.common

import ui.state.AddressFieldsData
import ui.state.UiState

/** Whether a load runs over data already shown: what a pull-to-refresh indicator shows. */
fun isRefreshing(state: UiState): Boolean = state.inFlight && state.ui is AddressFieldsData<*>
