/*
 * Stand-in for an R8-merged static holder of the first commit (R8 put app functions beside a sentry
 * class under this name): each member does what the merged function did; the members are only those
 * that the code in the build calls.
 */
package io.sentry.util

import app.flows.PayPasswordState

abstract class g_2 {
    companion object {
        /**
         * The pay-password form's own checks after an edit: a complete confirmation that differs from
         * the new password is refused under "confirm". Errors the server gave for "old" and "new"
         * go with the edit; one for "code" stays until the code is edited.
         */
        @JvmStatic
        fun p(state: PayPasswordState): PayPasswordState {
            val errors = state.fieldErrors.filterKeys { it == "code" }.toMutableMap()
            if (state.confirmPassword.length == 6 && state.confirmPassword != state.newPassword) {
                errors["confirm"] = "security.error.confirmMismatch"
            }
            return state.copy(fieldErrors = errors)
        }

        /** The form field a pay-password error [code] is shown at, with its message key; none for the rest. */
        @JvmStatic
        fun o(code: String?): Map<String, String> = when (code) {
            "A1019" -> mapOf("old" to "security.error.payPwdWrong")
            "A1016", "A1039" -> mapOf("new" to "security.error.badFormat")
            "A1018" -> mapOf("new" to "security.error.sameAsOld")
            "A1003", "A1038" -> mapOf("code" to "security.error.badCode")
            else -> emptyMap()
        }
    }
}
