package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/** A pressable element: a click with its accessibility label and role. */
fun Modifier.pressable(onClickLabel: String? = null, role: Role? = null, onClick: () -> Unit): Modifier =
    clickable(onClickLabel = onClickLabel, role = role, onClick = onClick)
