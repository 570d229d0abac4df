/*
 * Builds a labelled one-line form field on BasicTextField: the label above, a bordered box drawn
 * by decorationBox around the input, and the error text below. A non-null error both adds its line
 * and turns the border to the danger colour, so one value drives both. Password mode overrides the
 * caller's keyboard type and masks the typed characters.
 */
package app.ui.form

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppTheme

/** A form field with its [label] above and its [error] below; a password field hides its text. */
@Composable
fun LabeledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    label: String,
    error: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    isPassword: Boolean = false,
) {
    val colors = AppTheme.colors
    Column(Modifier.fillMaxWidth()) {
        // The label is also set as the field's content description, so screen readers name the
        // field even though the label is a separate Text.
        Text(label, color = Color(colors.textSecondary), fontSize = 14.sp)
        Spacer(Modifier.height(8.dp))
        // isPassword wins over keyboardType: with isPassword true, a passed KeyboardType.Email
        // still becomes Password.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().semantics { contentDescription = label },
            textStyle = TextStyle(color = Color(colors.textPrimary), fontSize = 16.sp),
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = if (isPassword) KeyboardType.Password else keyboardType,
                imeAction = imeAction,
            ),
            visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
            decorationBox = { inner ->
                Box(
                    Modifier.fillMaxWidth()
                        .border(1.dp, Color(if (error != null) colors.danger else colors.border), RoundedCornerShape(8.dp))
                        .padding(horizontal = 12.dp, vertical = 12.dp),
                ) {
                    // The placeholder shares the bordered box with the input and shows only while
                    // value is empty. inner() draws the editable text after it, so the text lies
                    // on top.
                    if (value.isEmpty()) Text(placeholder, color = Color(colors.textTertiary), fontSize = 16.sp)
                    // decorationBox must call inner() exactly once, or the field shows no editable
                    // text.
                    inner()
                }
            },
        )
        // With no error there is no 4 dp spacer either, so the field grows taller only when an
        // error appears.
        if (error != null) {
            Spacer(Modifier.height(4.dp))
            Text(error, color = Color(colors.danger), fontSize = 12.sp)
        }
    }
}
