package analytics

/** Holds the tracer that times how long a screen takes to show. Default does nothing. */
object ScreenTrace {
    @Volatile
    var delegate: Tracer = object : Tracer {
        override fun start(screen: String) = Unit

        override fun stop(screen: String) = Unit
    }

    interface Tracer {
        fun start(screen: String)

        fun stop(screen: String)
    }
}
