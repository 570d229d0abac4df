/*
 * Runs the action through the holder's mutex at the given priority, wrapped in
 * LoadingFlagCollector so the loading flag spans the whole action.
 */
package app.loading

import androidx.compose.foundation.MutatePriority

internal class LoadingFlagLauncher(
    private val holder: ErrorWrapper,
    private val priority: MutatePriority,
    private val action: suspend ActionScope.() -> Unit,
) {
    suspend operator fun invoke() {
        holder.mutex.mutateWith(holder.scope, priority, LoadingFlagCollector(holder, action)::invoke)
    }
}
