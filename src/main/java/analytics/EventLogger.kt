package analytics

/** Holds the sink that the app's analytics events go to. Default drops them. */
object EventLogger {
    @Volatile
    var delegate: Sink = Sink { _, _ -> }

    fun interface Sink {
        fun log(name: String, params: Map<String, Any?>)
    }
}
