/*
 * Each asset's id() is its constant name, and symbol() returns its given string.
 */
package app.model

/** 闪兑资产；[decimals] 为数量允许的最大小数位。 */
enum class Asset(private val symbol: String, val decimals: Int) {
    USDT("USDT", 2),
    BTC("BTC", 8),
    ETH("ETH", 6);

    fun id(): String = name

    fun symbol(): String = symbol
}
