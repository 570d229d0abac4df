package render

import androidx.compose.runtime.Composer

/** Content of the start page ("router"): it shows nothing while the start route is chosen. */
object ComposeContent : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = Unit
}
