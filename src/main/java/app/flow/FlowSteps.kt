package app.flow

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer-input steps of the pages. */
object FlowSteps {
    /** Hands the position of each tap in the scope to onTap (InputCollectorCoroutine). */
    @JvmStatic
    suspend fun collectWith(scope: PointerInputScope, onTap: (Offset) -> Unit) {
        scope.detectTapGestures(onTap = onTap)
    }
}
