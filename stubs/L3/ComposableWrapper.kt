/*
 * Stand-in for the page framework's composable wrappers around a page's content (the framework is not
 * served by any registry): kind 2 wraps a scene's content, kind 3 a page's; both compose [content].
 */
package L3

import androidx.compose.runtime.Composer

class ComposableWrapper(val owner: Any, val kind: Int, val content: (Composer, Int) -> Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }
}
