package app.httpclient

internal class PipelineSuspendInterceptor(
    private val block: suspend (Any?, Any?) -> Any?,
    private val kind: Int,
) : suspend (g8.e, Any?) -> Unit {
    /**
     * Kind 0 checks the content type first; every other kind hands any content, including null,
     * straight to the block.
     */
    override suspend fun invoke(pipeline: g8.e, content: Any?) {
        when (kind) {
            0 -> {
                // Only outgoing content is handed to the block
                if (content !is Z7.e) {
                    return
                }
                val transformed = block(pipeline.h, content) as Z7.e?
                if (transformed != null) {
                    pipeline.e(transformed)
                }
            }

            else -> {
                val transformed = block(pipeline.h, content) as Z7.e?
                if (transformed != null) {
                    pipeline.e(transformed)
                }
            }
        }
    }
}
