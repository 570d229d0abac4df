package app.ui.pager

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/** The card form's fields, as CardFormAction draws them. */
object CardApplyForm {
    /**
     * A labelled text field of at most [maxLength] characters; [inputType] is Android's input class
     * (2 a number, 3 a phone). A field with [options] is a choice: a tap calls [onClick] and typing
     * is off.
     */
    @JvmStatic
    @Composable
    fun FormTextField(
        isError: Boolean,
        label: String,
        value: String,
        maxLength: Int,
        inputType: Int,
        placeholder: String?,
        suffix: String? = null,
        onValueChange: (String) -> Unit,
        onClick: (() -> Unit)? = null,
        options: List<String>? = null,
        helperText: String? = null,
    ) {
        val choice = options != null
        OutlinedTextField(
            value = value,
            onValueChange = { onValueChange(it.take(maxLength)) },
            modifier = Modifier.fillMaxWidth().clickable(enabled = onClick != null) { onClick?.invoke() },
            enabled = !choice,
            readOnly = choice,
            label = { Text(label) },
            placeholder = placeholder?.let { { Text(it) } },
            suffix = suffix?.let { { Text(it) } },
            isError = isError,
            supportingText = helperText?.let { { Text(it) } },
            keyboardOptions = KeyboardOptions(
                keyboardType = when (inputType) {
                    2 -> KeyboardType.Number
                    3 -> KeyboardType.Phone
                    else -> KeyboardType.Text
                },
            ),
            singleLine = true,
        )
    }
}
