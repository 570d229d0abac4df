package app.assets

/** What the profile tab's store handles. */
sealed interface ProfileEvent {
    data object ProfileRequested : ProfileEvent

    data object ProfileStarted : ProfileEvent

    data object ProfileStopped : ProfileEvent
}
