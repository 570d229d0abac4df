package common

import app.card2.ApplyCardState
import app.card3.AddressResult
import app.card3.ListOf
import app.model.CodeStatus

/** True when [field] offers a choice keyed [key]. */
fun hasOption(field: AddressResult?, key: String): Boolean = field is ListOf && field.options.any { it.key == key }

/**
 * Drops the SMS code and its countdown and unchecks the agreement, as when the phone number that
 * the code was sent to changes.
 */
fun resetVerification(state: ApplyCardState): ApplyCardState = state.copy(
    verifyCode = "",
    sendingCode = false,
    codeStatus = CodeStatus.NONE,
    verifying = false,
    resendAt = 0L,
    countdown = 0,
    agreementChecked = false,
)
