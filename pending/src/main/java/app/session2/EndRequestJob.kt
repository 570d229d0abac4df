package app.session2

import app.auth5.TokenStatus

class EndRequestJob(
  private val generation: Long?,
  private val owner: SessionNavigator,
  private val reason: TokenStatus,
) {
  suspend fun run() {
    // Returns without sending a request when the generation wait reports false.
    if (generation != null && !owner.timer.awaitDelay(generation)) {
      return
    }
    owner.runRequestLoop(EndRequest(reason = reason, expectedGeneration = generation))
  }
}
