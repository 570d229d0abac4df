/*
 * Pairs the application order id with that application's status.
 */
package app.card3

data class ApplyV2Result(
    val applyOrderId: String,
    val status: ApplyStatus,
)
