/*
 * Error value pairing a code with a message; toString prints both.
 */
package app.network.result

data class BusinessError(val code: String, val message: String) : ApiError {
    override fun toString(): String = "Business(code=$code, message=$message)"
}
