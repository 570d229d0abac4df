package app.session2

import kotlin.coroutines.Continuation
import logging.Logger3

/** Logs each changed device report before [tag] hands it on; null means none is due. */
class SessionReview(
    private val owner: PushHandler,
    private val tag: String,
    continuation: Continuation<Unit>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(report: Any?) {
        Logger3.info { "$tag: ${if (report == null) "no report" else "report changed"}" }
    }
}
