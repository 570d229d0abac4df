/*
 * KycEffect carrying only a message key rather than resolved text.
 */
package app.kyc

data class Toast(val messageKey: String) : KycEffect
