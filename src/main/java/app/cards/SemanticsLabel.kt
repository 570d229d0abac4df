package app.cards

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Semantics block that sets the text "prefix suffix" on the node. */
class SemanticsLabel(val prefix: String, val suffix: String, val mode: Int) : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(semantics: SemanticsPropertyReceiver): Unit {
        // A single space separates the parts, so "Save" and "card" give "Save card".
        semantics.contentDescription = "$prefix $suffix"
        return Unit
    }
}
