/*
 * Load result event wrapping a Result of any value type.
 */
package app.card2

import app.network.result.Result

data class Loaded(
    val r: Result<*>,
    ) : LoadResult
