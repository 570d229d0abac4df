/*
 * Only SUCCESS and FAILED have isFinal set; the other two constants do not.
 */
package app.model

/** 买币订单状态；[isFinal] 的状态不再变化。 */
enum class OrderStatus(val isFinal: Boolean) {
    PENDING_PAYMENT(false),
    PROCESSING(false),
    SUCCESS(true),
    FAILED(true),
}
