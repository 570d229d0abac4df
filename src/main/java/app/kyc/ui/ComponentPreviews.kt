/*
 * Builds the component gallery groups: buttons, status badges, status rows, a tooltip, key-value
 * detail rows and a button section. Every control gets no-op handlers and literal text, so the
 * previews keep no state and need no input beyond the index. The companion keeps one instance per
 * group, and each constant's index matches the when branch it selects. Adding a group means adding
 * a branch ahead of else and a constant with the matching index.
 */
package app.kyc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import badges.StatusRow
import app.ui.common.BaseButton
import controls.CardStatusBadge
import app.ui.pager.BrandColor
import app.ui.pager.ButtonSize
import designsystem.CardStatus
import app.ui.pager.StatusTone
import designsystem.KeyValueRow
import designsystem.Tooltip
import designsystem.TooltipPosition

// Component gallery previews; caseIndex selects which group is shown.
class ComponentPreviews(@JvmField val caseIndex: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // The four calls differ only in colour and in the first two booleans. The Loading
                // label pairs with the second boolean set to true, and the Disabled label pairs
                // with the first set to false. Swapping these positional arguments would change
                // which state each button shows.
                BaseButton("Primary", {}, Modifier, BrandColor.PRIMARY_BRAND, ButtonSize.XL, true, false, true)
                BaseButton("Secondary", {}, Modifier, BrandColor.SECONDARY_GRAY, ButtonSize.XL, true, false, true)
                BaseButton("Loading", {}, Modifier, BrandColor.PRIMARY_BRAND, ButtonSize.XL, true, true, true)
                BaseButton("Disabled", {}, Modifier, BrandColor.PRIMARY_BRAND, ButtonSize.XL, false, false, true)
            }
            1 -> {
                CardStatusBadge(CardStatus.SUCCESS, "Success", "Operation done", compact = true)
                CardStatusBadge(CardStatus.ONGOING, "Ongoing", "Please wait", compact = true)
                CardStatusBadge(CardStatus.WARNING, "Under review", "1–3 business days", compact = true)
            }
            2 -> {
                // The six tones are split into two Columns of three with 8 dp gaps. Both Columns
                // are emitted into the caller's layout, so how the two sit relative to each other
                // depends on that layout.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    StatusRow("Success", tone = StatusTone.SUCCESS)
                    StatusRow("Warning", tone = StatusTone.WARNING)
                    StatusRow("Error", tone = StatusTone.ERROR)
                }
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    StatusRow("Brand", tone = StatusTone.BRAND)
                    StatusRow("Neutral", tone = StatusTone.NEUTRAL)
                    StatusRow("Disabled", tone = StatusTone.DISABLED)
                }
            }
            3 -> {
                Tooltip("Tip", TooltipPosition.BOTTOM)
            }
            4 -> {
                KeyValueRow("Document type", "Passport")
                KeyValueRow("Expiry", "2030-01-01")
            }
            else -> {
                // BUTTON_SECTION uses index 5, but any index outside 0–4 also lands here.
                ButtonSection()
            }
        }
    }

    companion object {
        @JvmField
        val BUTTONS = ComponentPreviews(0)

        @JvmField
        val STATUS_BADGES = ComponentPreviews(1)

        @JvmField
        val STATUS_ROWS = ComponentPreviews(2)

        @JvmField
        val TOOLTIP = ComponentPreviews(3)

        @JvmField
        val DETAILS = ComponentPreviews(4)

        @JvmField
        val BUTTON_SECTION = ComponentPreviews(5)
    }
}
