package app.ui.pager

/** The value a page picker shows (LoadPageCoroutine sets it from the page's key). */
data class PickerState(val value: Int)

/** The state [key] names: its number, or 0 where it holds none. */
fun parse(key: String): PickerState = PickerState(key.trim().toIntOrNull() ?: 0)

/** [state] with its value held within [min]..[max]. */
fun clamp(state: PickerState, min: Int, max: Int): PickerState = PickerState(state.value.coerceIn(min, max))
