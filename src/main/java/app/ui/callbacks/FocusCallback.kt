package app.ui.callbacks

/** Told when a field gains or loses focus (KeyboardActionsLambda reports a loss). */
fun interface FocusCallback {
    fun onFocusChanged(focused: Boolean)
}
