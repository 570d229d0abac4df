/*
 * PayEffect with an error code and an optional message; toString prints it under the ShowError
 * name.
 */
package app.flows

data class PayPasswordShowError(val code: String, val msg: String?) : PayEffect {
    override fun toString(): String = "ShowError(code=$code, msg=$msg)"
}
