package app.ui5

import interaction.Interaction
import interaction.InteractionSource

class PressInteractionCoroutine(
    val interactionSource: InteractionSource,
    val interaction: Interaction
) {

    /**
     * Suspends until the source accepts the interaction.
     */
    suspend fun run() {
        interactionSource.emit(interaction)
    }
}
