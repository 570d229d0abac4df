/*
 * Runs the navigator's end-request loop for a token status, unless the given generation no longer
 * matches the timer's version.
 */
package app.session2

import app.auth5.TokenStatus

class EndRequestJob(
  private val generation: Long?,
  private val owner: Navigator,
  private val reason: TokenStatus,
) {
  suspend fun run() {
    if (generation != null && !owner.timer.matchesVersion(generation)) {
      return
    }
    owner.runRequestLoop(EndRequestKey(reason = reason, expectedGeneration = generation))
  }
}
