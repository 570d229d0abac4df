package app.language

/** The log text of a failed push collection that is retried; [tag] names the collection. */
class ErrorWrapper(private val tag: String, private val kind: Int) : () -> String {
    override fun invoke(): String = "$tag failed, retrying"
}
