package app.cards

import androidx.compose.runtime.Composer
import app.cardapply.ui.AddressFormHelper
import app.compose.lambda.ComposableLambdaFactory
import app.ui.text.AppTheme
import com.bribenex.ui.card.ApplyCardPage

/** Content of the apply-card page; the second variant wraps the content in the app theme. */
class ApplyCardContent(
    val page: ApplyCardPage,
    val index: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(p1: Composer, p2: Int) {
        when (index) {
            0 -> {
                val composer = p1
                val changed = p2
                // Skips when the bits show nothing changed (2 with 1 clear) and the composer
                // allows it.
                if ((changed and 0x3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AddressFormHelper.render(page.store, page.tab, page.account, composer, 0)
                }
            }
            else -> {
                val composer = p1
                val changed = p2
                if ((changed and 0x3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The fixed key keeps the same lambda instance across recompositions, and
                    // variant 0 renders the address form.
                    val composableLambda = ComposableLambdaFactory.remember(2084230463, ApplyCardContent(page, 0), composer)
                    // The theme gets the remembered content, so the form is composed inside the
                    // app theme.
                    AppTheme.themed(null, composableLambda, composer, 0x30, 0x1)
                }
            }
        }
    }
}
