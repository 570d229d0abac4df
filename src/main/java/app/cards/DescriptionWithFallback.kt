package app.cards

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Semantics block that sets the text "prefix description" on the node, using the fallback
 *  when there is no description. */
class DescriptionWithFallback(val mode: Int, val prefix: String, val description: String?, val fallback: String?) : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(semantics: SemanticsPropertyReceiver): Unit {
        // When both description and fallback are null, the string template renders the tail as the
        // text "null".
        val tail = description ?: fallback
        semantics.contentDescription = "$prefix $tail"
        return Unit
    }
}
