/*
 * Immutable UI error with an optional code and message; retryable defaults to true.
 */
package ui.state

data class UiError(
    val code: String?,
    val message: String? = null,
    val retryable: Boolean = true
) : AddressFieldsContainer<Nothing>
