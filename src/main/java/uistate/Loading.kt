package uistate

import ui.state.AddressFieldsContainer

/** The data is loading. */
data object Loading : AddressFieldsContainer<Nothing>
