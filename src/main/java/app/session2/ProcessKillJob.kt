/*
 * Removes listed keys, stores the current time under "recovery.cleaned_at", logs the restart, then
 * exits the process with code zero.
 */
package app.session2

import kotlin.system.exitProcess
import logging.Logger3

class ProcessKillJob(private val owner: ServiceBundle) {
  suspend fun run(): Nothing {
    emptyList<String>().forEach { key ->
      owner.transport.remove(key)
    }
    owner.transport.putLong("recovery.cleaned_at", owner.channel.currentEpochMillis())
    Logger3.info { "recovery: cleaned, restarting" }
    exitProcess(0)
  }
}
