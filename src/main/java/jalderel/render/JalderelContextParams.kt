/*
 * Immutable parameters for a render context, and assetsPath defaults to null.
 */
package jalderel.render

import jalderel.context.ExecuteMode

data class JalderelContextParams(
    val executeMode: ExecuteMode,
    val pageUrl: String,
    val pageData: Map<String, Any?>,
    val assetsPath: String? = null
)
