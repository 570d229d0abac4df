package app.flow

import navigation.Tab

/** A main tab a push asked for, and when (epoch milliseconds). */
data class LandingRecord(val landing: Tab, val time: Long)
