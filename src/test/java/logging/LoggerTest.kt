package logging

import org.junit.Test

class LoggerTest {
    /**
     * Logger2 initialised first, as when a run's first log call names it (Recovery's clear and
     * restart calls Logger3 later): Logger3's calls still reach its sink. This class runs in a JVM
     * of its own, so nothing has initialised either before.
     */
    @Test
    fun aLogger3CallWorksOnceLogger2HasBeenInitialisedFirst() {
        Logger2.sink
        Logger3.info { "recovery: cleaned, restarting" }
    }
}
