/*
 * A brand-coloured text link that acts as a button; the label is also passed to pressable along
 * with the Button role.
 */
package app.auth7

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding
import app.ui.text.AppTheme
import modifiers.pressable

/** scopes.ScopeSet.ActionText (CodeSendAction's last kind): a text link; a tap calls [onClick]. */
@Composable
fun ActionText(label: String, onClick: () -> Unit) {
    // Padding follows pressable in the modifier chain, so the 8 dp above and below are laid out
    // inside the pressable's bounds.
    Text(
        label,
        Modifier.pressable(label, Role.Button, onClick).padding(vertical = 8.dp),
        color = Color(AppTheme.colors.textBrand),
        fontSize = 14.sp,
    )
}
