package app.textfield

import androidx.compose.runtime.Composable
import app.ui.common.LabeledTextField

/** A text field with its [hint]; [error] shows below it. */
@Composable
fun AppTextField(value: String, onValueChange: (String) -> Unit, hint: String, error: String? = null) {
    LabeledTextField(value, onValueChange, hint, error)
}
