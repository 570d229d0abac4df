package errorinfo

import app.network.result.ApiError
import app.network.result.BusinessError

/** The server's error code, or null when the call failed without one. */
fun ApiError.code(): String? = (this as? BusinessError)?.code

/** The server's message, or null when it sent none. */
val ApiError.message: String?
    get() = (this as? BusinessError)?.message?.takeIf { it.isNotBlank() }
