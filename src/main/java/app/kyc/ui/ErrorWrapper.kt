package app.kyc.ui

import androidx.compose.runtime.mutableStateOf

/** The open flags of the gallery's overlay demos: each overlay is shown while its flag is set. */
class ErrorWrapper {
    val showDialog = mutableStateOf(false)
    val showPopup = mutableStateOf(false)
    val showOptionSheet = mutableStateOf(false)
    val showFilterSheet = mutableStateOf(false)
    val showTimePicker = mutableStateOf(false)
    val showCoachMark = mutableStateOf(false)
    val firstSelectorOpen = mutableStateOf(false)
    val secondSelectorOpen = mutableStateOf(false)
}
