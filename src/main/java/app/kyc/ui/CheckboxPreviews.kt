/*
 * Shows a group of checkboxes or switches in which only the first control is live. It reflects the
 * supplied checked flag and reports taps through onChange. The others are fixed unchecked and
 * disabled references. The caller owns checked and must update it for the live control to change.
 */
package app.kyc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import controls.CheckboxSection
import toggles.SwitchSection

class CheckboxPreviews(@JvmField val caseIndex: Int, @JvmField val onChange: (Boolean) -> Unit, @JvmField val checked: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                CheckboxSection(checked, onChange, label = "Checked")
                CheckboxSection(false, {}, label = "Unchecked")
                CheckboxSection(true, {}, enabled = false, label = "Disabled")
            }
            else -> {
                // Only the switches get a Column with 16 dp gaps. The checkboxes are emitted
                // directly into whatever layout the caller provides.
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    SwitchSection(checked, onChange)
                    SwitchSection(false, {})
                    SwitchSection(true, {}, enabled = false)
                }
            }
        }
    }
}
