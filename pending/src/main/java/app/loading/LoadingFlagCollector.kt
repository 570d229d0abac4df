package app.loading

// Keeps the holder's loading flag set for as long as the action runs.
internal class LoadingFlagCollector(
    private val holder: ErrorWrapper,
    private val action: suspend ActionScope.() -> Unit,
) {
    suspend operator fun invoke(scope: ActionScope) {
        holder.loading.value = true
        try {
            scope.action()
        } finally {
            // In finally, so the flag clears even when the action throws or is cancelled.
            holder.loading.value = false
        }
    }
}
