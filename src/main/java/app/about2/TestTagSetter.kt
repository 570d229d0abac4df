/*
 * Sets testTag on the given semantics scope. Every kind, known or not, makes the same call, so
 * kind never changes the result.
 */
package app.about2

import app.progress.SemanticsKeys
import app.progress.SemanticsScope

internal class TestTagSetter(
    private val testTag: String?,
    private val kind: Int,
) : (SemanticsScope) -> Unit {
    override fun invoke(scope: SemanticsScope) {
        when (kind) {
            0 -> SemanticsKeys.setTestTag(scope, testTag)
            1 -> SemanticsKeys.setTestTag(scope, testTag)
            2 -> SemanticsKeys.setTestTag(scope, testTag)
            3 -> SemanticsKeys.setTestTag(scope, testTag)
            else -> SemanticsKeys.setTestTag(scope, testTag)
        }
    }
}
