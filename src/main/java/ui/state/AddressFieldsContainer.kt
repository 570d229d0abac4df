package ui.state

/** What a screen shows of data that loads: [uistate.Loading], [AddressFieldsData] or [UiError]. */
interface AddressFieldsContainer<out T>

/** The loaded data. */
data class AddressFieldsData<out T>(val data: T) : AddressFieldsContainer<T>
