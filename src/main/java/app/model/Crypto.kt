/*
 * USDT is the only constant, so entries holds one item.
 */
package app.model

/** 可买入的币种。 */
enum class Crypto {
    USDT,
}
