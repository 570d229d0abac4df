/*
 * Serves as a DisposableEffect callback that returns a DisposeHandler built from the stored scope
 * and index; the effect scope argument is unused.
 */
package app.presentation.sideeffects

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.CoroutineScope

class DisposeHandlerFactory(private val scope: CoroutineScope, private val index: Int) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult =
        when (index) {
            0 -> DisposeHandler(scope, 0)
            1 -> DisposeHandler(scope, 1)
            2 -> DisposeHandler(scope, 2)
            3 -> DisposeHandler(scope, 3)
            else -> DisposeHandler(scope, 4)
        }
}
