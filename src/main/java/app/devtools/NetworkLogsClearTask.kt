/*
 * Delegates clearing to the store's log repository and returns nothing.
 */
package app.devtools

import com.bribenex.presentation.shell.NetworkLogsStore

suspend fun NetworkLogsStore.networkLogsClearTask() {
    this.logRepository.clearEntries()
}
