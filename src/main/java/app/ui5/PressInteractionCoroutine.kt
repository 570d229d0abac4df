/*
 * Emits the one stored interaction into its mutable interaction source each time run is called.
 */
package app.ui5

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource as InteractionSource

class PressInteractionCoroutine(
    val interactionSource: InteractionSource,
    val interaction: Interaction
) {

    suspend fun run() {
        interactionSource.emit(interaction)
    }
}
