/*
 * KycEffect carrying an error code and an optional message.
 */
package app.kyc

data class ShowError(
    val code: String,
    val msg: String?
) : KycEffect
