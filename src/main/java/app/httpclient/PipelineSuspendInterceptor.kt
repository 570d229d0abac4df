/*
 * Runs a suspending block on pipeline content and, when the block returns a non-null
 * OutgoingContent, continues the pipeline with that result. A null result leaves the current
 * subject in place. Kind 0 first skips anything that is not OutgoingContent.
 */
package app.httpclient

internal class PipelineSuspendInterceptor(
    private val block: suspend (Any?, Any?) -> Any?,
    private val kind: Int,
) : suspend (io.ktor.util.pipeline.PipelineContext<Any, *>, Any?) -> Unit {
    override suspend fun invoke(pipeline: io.ktor.util.pipeline.PipelineContext<Any, *>, content: Any?) {
        when (kind) {
            0 -> {
                // Only outgoing content is handed to the block
                if (content !is io.ktor.http.content.OutgoingContent) {
                    return
                }
                val transformed = block(pipeline.context, content) as io.ktor.http.content.OutgoingContent?
                if (transformed != null) {
                    pipeline.proceedWith(transformed)
                }
            }

            else -> {
                // Other kinds pass content of any type, and the cast throws if the block returns
                // something non-null that is not OutgoingContent.
                val transformed = block(pipeline.context, content) as io.ktor.http.content.OutgoingContent?
                if (transformed != null) {
                    pipeline.proceedWith(transformed)
                }
            }
        }
    }
}
