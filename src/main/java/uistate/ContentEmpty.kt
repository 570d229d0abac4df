package uistate

import ui.state.AddressFieldsContainer

/** Nothing to show yet: no data loaded and no error. */
data object ContentEmpty : AddressFieldsContainer<Nothing>
