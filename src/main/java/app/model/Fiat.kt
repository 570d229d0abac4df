/*
 * maxDecimals() returns each constant's decimals: JPY allows none, and the others allow two.
 */
package app.model

/** 买币可用的法币；[decimals] 为金额允许的最大小数位。 */
enum class Fiat(private val decimals: Int) {
    HKD(2),
    USD(2),
    EUR(2),
    JPY(0);

    fun maxDecimals(): Int = decimals
}
