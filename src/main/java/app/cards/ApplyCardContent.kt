package app.cards

import androidx.compose.runtime.Composable
import app.cardapply.ui.AddressFormHelper
import app.ui.text.AppTheme
import com.bribenex.ui.card.ApplyCardPage

/** Content of the apply-card page; the second variant wraps the content in the app theme. */
class ApplyCardContent(
    val page: ApplyCardPage,
    val index: Int
) {
    @Composable
    operator fun invoke() {
        when (index) {
            0 -> {
                AddressFormHelper.ApplyCardContent(page.store, page.account, page.tab)
            }
            else -> {
                // The theme gets the content, so the form is composed inside the app theme, and
                // variant 0 renders the address form.
                AppTheme.Theme { ApplyCardContent(page, 0)() }
            }
        }
    }
}
