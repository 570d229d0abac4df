package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager

/** Clickable without the press ripple, for links in running text. */
fun Modifier.clickableNoIndication(onClickLabel: String? = null, onClick: () -> Unit): Modifier = composed {
    clickable(remember { MutableInteractionSource() }, null, onClickLabel = onClickLabel, onClick = onClick)
}

/** A tap on the page outside the fields closes the keyboard. */
fun Modifier.dismissKeyboardOnTap(): Modifier = composed {
    val focusManager = LocalFocusManager.current
    pointerInput(Unit) { detectTapGestures { focusManager.clearFocus() } }
}
