/*
 * Flushes the navigator's terminal root each time the source emits a non-null active owner; never
 * returns normally.
 */
package app.session2

import app.sources.SessionSource

class NavigationPumpJob(
  private val source: SessionSource,
  private val navigator: Navigator,
) {
  suspend fun run(): Nothing =
      source.activeOwner.collect { if (it != null) navigator.flushTerminalRoot() }
}
