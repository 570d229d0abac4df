/*
 * Stand-in for the page framework's composable wrappers around a page's content (the framework is not
 * served by any registry): kind 2 wraps a scene's content, kind 3 a page's, with the page as
 * [CompositionLocals.localView]; both compose [content].
 */
package L3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import locals.CompositionLocals

@OptIn(InternalComposeApi::class)
class ComposableWrapper(val owner: Any, val kind: Int, val content: (Composer, Int) -> Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (kind != 3) {
            content(composer, changed)
            return
        }
        composer.startProviders(arrayOf(CompositionLocals.localView provides owner))
        content(composer, changed)
        composer.endProviders()
    }
}
