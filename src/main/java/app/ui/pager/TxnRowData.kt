/*
 * Immutable display text for one transaction row, plus a positive-amount flag.
 */
package app.ui.pager

data class TxnRowData(
    val title: String,
    val subtitle: String,
    val amountText: String,
    val amountPositive: Boolean,
    val statusText: String,
)
