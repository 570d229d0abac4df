package app.assets

/** What the assets tab's store asks its screen to do once. */
sealed interface UiEvent {
    typealias NavigateEvent = app.assets.NavigateEvent

    typealias ToastEvent = app.assets.ToastEvent
}
