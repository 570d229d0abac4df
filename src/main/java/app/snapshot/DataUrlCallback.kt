package app.snapshot

/** Delivers [dataUrl] to [callback] where it is posted. */
class DataUrlCallback(val callback: (String) -> Unit, val dataUrl: String) : Runnable {
    override fun run() {
        callback(dataUrl)
    }
}
