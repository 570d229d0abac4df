/*
 * Semantics block that writes a selected flag and a content description into a SemanticsScope,
 * where action picks the write order and how a null description is handled.
 */
package app.ui.pager

import app.progress.SemanticsKeys
import app.progress.SemanticsScope

class SemanticsLambda(
    private val action: Int,
    private val contentDescription: String?,
    private val selected: Boolean
) : (SemanticsScope) -> Unit {

    /**
     * This constructor always sets action to 0, so a null description is skipped rather than
     * written.
     */
    constructor(selected: Boolean, contentDescription: String?) : this(0, contentDescription, selected)

    override fun invoke(scope: SemanticsScope) {
        when (action) {
            // Selected is written first, and a null description leaves the description unset.
            0 -> {
                SemanticsKeys.setSelected(scope, selected)
                if (contentDescription != null) {
                    val description = contentDescription
                    SemanticsKeys.setContentDescription(scope, description)
                }
            }

            // Every non-zero action, including the else branch, passes the description on even
            // when it is null and then writes selected, so action 5 behaves exactly like 1.
            1 -> {
                SemanticsKeys.setContentDescription(scope, contentDescription)
                SemanticsKeys.setSelected(scope, selected)
            }

            2 -> {
                SemanticsKeys.setContentDescription(scope, contentDescription)
                SemanticsKeys.setSelected(scope, selected)
            }

            else -> {
                SemanticsKeys.setContentDescription(scope, contentDescription)
                SemanticsKeys.setSelected(scope, selected)
            }
        }
    }
}
