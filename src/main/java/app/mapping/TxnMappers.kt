/*
 * Maps the three transaction detail DTOs to their domain types. The shared type, direction and
 * status codes are decoded the same way in each, and the creation time is wrapped in AppTime.
 * formatAmount puts the sign on a display amount according to its direction.
 */
package app.mapping

import app.time.AppTime
import app.transaction.Adjustment
import app.transaction.CardTransaction
import app.transaction.Deposit
import app.transaction.TransactionDirection
import app.transaction.TransactionStatus
import app.transaction.TransactionType
import txn.dto.AdjustmentDetailDto
import txn.dto.FireblocksDetailDto
import txn.dto.TevauDetailDto

/** 协议值 2 为出账，其余按入账处理。 */
fun directionOf(code: Int): TransactionDirection =
    if (code == TransactionDirection.OUT.code) TransactionDirection.OUT else TransactionDirection.IN

/** 给金额加上方向符号：入账 "+12.50"，出账 "-12.50"；已带符号的金额不再加。 */
fun formatAmount(amount: String, direction: TransactionDirection): String {
    // After trimming, one leading sign is removed; for example, "-12.50" with IN becomes "+12.50",
    // because the direction decides the sign, not the amount's own prefix.
    val plain = amount.trim().removePrefix("+").removePrefix("-")
    return (if (direction == TransactionDirection.OUT) "-" else "+") + plain
}

fun FireblocksDetailDto.toDomain(): Deposit = Deposit(
    platformOrderId = platformOrderId,
    type = TransactionType.fromCode(transactionType),
    direction = directionOf(fundDirection),
    status = TransactionStatus.fromCode(status),
    createTime = AppTime(createTime),
    amount = amount,
    currency = currency,
    chainName = chainName,
    address = address,
    txHash = txHash,
)

/**
 * Card transactions keep their fiat, USDT and fee amounts in separate fields, copied without
 * conversion.
 */
fun TevauDetailDto.toDomain(): CardTransaction = CardTransaction(
    platformOrderId = platformOrderId,
    type = TransactionType.fromCode(transactionType),
    direction = directionOf(fundDirection),
    status = TransactionStatus.fromCode(status),
    createTime = AppTime(createTime),
    merchantName = merchantName,
    fiatAmount = fiatAmount,
    fiatCurrency = fiatCurrency,
    usdtAmount = usdtAmount,
    feeAmount = feeAmount,
    feeCurrency = feeCurrency,
    fxFee = fxFee,
    cardId = cardId,
    cardNoMask = cardNoMask,
)

/**
 * The DTO's remark becomes the domain reasonDetail.
 */
fun AdjustmentDetailDto.toDomain(): Adjustment = Adjustment(
    platformOrderId = platformOrderId,
    type = TransactionType.fromCode(transactionType),
    direction = directionOf(fundDirection),
    status = TransactionStatus.fromCode(status),
    createTime = AppTime(createTime),
    amount = amount,
    currency = currency,
    reasonDetail = remark,
)
