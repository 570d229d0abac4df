package app.status

import ui.state.UiState
import uistate.Loading

/** Whether the screen has something of its own to show: anything but the first load. */
fun UiState.isSelectableEntry(): Boolean = ui !is Loading
