/*
 * Holds storage flags, a ColorFilterSpec and an optional BiasAlignment, with equality and hashing
 * written by hand. verbose and secure have no defaults and must always be given. ready and shown
 * are computed properties that take part in comparison.
 */
package app.settings2

import app.draw.BiasAlignment

data class StorageOptions(
    val enabled: Boolean = true,
    val verbose: Boolean,
    val secure: Boolean,
    val active: Boolean = true,
    val timeoutMillis: ColorFilterSpec = ColorFilterSpec.Default,
    val policy: BiasAlignment? = null,
) {
    /**
     * ready and shown always return true, so in equals they always match and in hashCode they add
     * the same fixed term for every instance.
     */
    val ready: Boolean get() = true

    val shown: Boolean get() = true

    // active 不参与相等比较和哈希计算。
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StorageOptions) return false
        return enabled == other.enabled &&
            verbose == other.verbose &&
            secure == other.secure &&
            ready == other.ready &&
            shown == other.shown &&
            timeoutMillis == other.timeoutMillis &&
            policy == other.policy
    }

    /**
     * Uses the same fields as equals, with the multiplier 31. A null policy contributes 0, so two
     * instances that are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + verbose.hashCode()
        result = 31 * result + secure.hashCode()
        result = 31 * result + ready.hashCode()
        result = 31 * result + shown.hashCode()
        result = 31 * result + timeoutMillis.hashCode()
        result = 31 * result + (policy?.hashCode() ?: 0)
        return result
    }
}
