/*
 * Stand-in for an R8-merged static holder of the first commit (its decompiled form is in
 * io/sentry/config/ComposeUtils.kt, not in the build): each member does what the merged function
 * did; the members are only those that the code in the build calls.
 */
package io.sentry.config

abstract class a_2 {
    companion object {
        /** Masks an ID number: keeps the first and last two characters, four or fewer are all masked. */
        @JvmStatic
        fun F(value: String): String {
            val trimmed = value.trim()
            if (trimmed.length <= 4) return "*".repeat(trimmed.length)
            return trimmed.take(2) + "*".repeat(trimmed.length - 4) + trimmed.takeLast(2)
        }

        /** Whether a failed code check ended the verification: the challenge is invalid or used up. */
        @JvmStatic
        fun D(code: String?): Boolean = code == "A1060" || code == "A1062"
    }
}
