package app.session2

import app.presentation.sideeffects.StoreActionCollector
import app.sessions.SessionSource

class NavigationPumpJob(
  private val source: SessionSource,
  private val navigator: SessionNavigator,
) {
  /**
   * collect returns Nothing here, so this job runs until it is cancelled.
   */
  suspend fun run(): Nothing =
      source.store.state.collect(StoreActionCollector(12, navigator))
}
