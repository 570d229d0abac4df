package app.i18n;

import app.message.MessageEntry;
import app.message.MessageMapFactory;

/** 交易记录与交易详情文案。 */
public abstract class TransactionStrings {
  /** zh-CN 文案。 */
  public static final Object zhCnMessages =
    MessageMapFactory.create(
      new MessageEntry(
        "txn.list.title",
        "交易记录"), new MessageEntry(
        "txn.list.empty",
        "暂无交易记录"),
      new MessageEntry(
        "txn.list.error",
        "加载失败，请重试"),
      new MessageEntry(
        "txn.list.loadingMore",
        "加载中…"),
      new MessageEntry(
        "txn.list.noMore",
        "没有更多了"),
      new MessageEntry(
        "txn.detail.title",
        "交易详情"),
      new MessageEntry(
        "txn.detail.error",
        "详情加载失败，请重试"),
      new MessageEntry(
        "txn.detail.type",
        "交易类型"),
      new MessageEntry(
        "txn.detail.fee",
        "手续费"),
      new MessageEntry(
        "txn.detail.fxFee",
        "跨境换汇费"),
      new MessageEntry(
        "txn.detail.merchant",
        "商户"),
      new MessageEntry(
        "txn.detail.card",
        "卡片"),
      new MessageEntry(
        "txn.detail.network",
        "转账网络"),
      new MessageEntry(
        "txn.detail.address",
        "转入地址"),
      new MessageEntry(
        "txn.detail.fiatAmount",
        "交易金额"),
      new MessageEntry(
        "txn.detail.txHash",
        "交易哈希"),
      new MessageEntry(
        "txn.detail.adjustReason",
        "调账原因"),
      new MessageEntry(
        "txn.detail.time",
        "时间"),
      new MessageEntry(
        "txn.detail.txId",
        "订单号"),
      new MessageEntry(
        "txn.action.back",
        "返回"),
      new MessageEntry(
        "txn.action.retry",
        "重试"),
      new MessageEntry(
        "txn.type.deposit",
        "额度转入"),
      new MessageEntry(
        "txn.type.card_spend",
        "卡消费"),
      new MessageEntry(
        "txn.type.card_refund",
        "卡退款"),
      new MessageEntry(
        "txn.type.adjustment_in",
        "调账入账"),
      new MessageEntry(
        "txn.type.adjustment_out",
        "调账出账"),
      new MessageEntry(
        "txn.type.other",
        "其他"),
      new MessageEntry(
        "txn.status.pending",
        "待处理"),
      new MessageEntry(
        "txn.status.processing",
        "处理中"),
      new MessageEntry(
        "txn.status.success",
        "成功"),
      new MessageEntry(
        "txn.status.failed",
        "失败"),
      new MessageEntry(
        "txn.status.closed",
        "已关闭"),
      new MessageEntry(
        "txn.status.unknown",
        "未知状态"),
      new MessageEntry(
        "txn.error.notFound",
        "交易不存在"));

  /** zh-TW 文案。 */
  public static final Object zhTwMessages =
    MessageMapFactory.create(
      new MessageEntry(
        "txn.list.title",
        "交易記錄"), new MessageEntry(
        "txn.list.empty",
        "暫無交易記錄"),
      new MessageEntry(
        "txn.list.error",
        "載入失敗，請重試"),
      new MessageEntry(
        "txn.list.loadingMore",
        "載入中…"),
      new MessageEntry(
        "txn.list.noMore",
        "沒有更多了"),
      new MessageEntry(
        "txn.detail.title",
        "交易詳情"),
      new MessageEntry(
        "txn.detail.error",
        "詳情載入失敗，請重試"),
      new MessageEntry(
        "txn.detail.type",
        "交易類型"),
      new MessageEntry(
        "txn.detail.fee",
        "手續費"),
      new MessageEntry(
        "txn.detail.fxFee",
        "跨境換匯費"),
      new MessageEntry(
        "txn.detail.merchant",
        "商戶"),
      new MessageEntry(
        "txn.detail.card",
        "卡片"),
      new MessageEntry(
        "txn.detail.network",
        "轉賬網絡"),
      new MessageEntry(
        "txn.detail.address",
        "轉入地址"),
      new MessageEntry(
        "txn.detail.fiatAmount",
        "交易金額"),
      new MessageEntry(
        "txn.detail.txHash",
        "交易雜湊"),
      new MessageEntry(
        "txn.detail.adjustReason",
        "調賬原因"),
      new MessageEntry(
        "txn.detail.time",
        "時間"),
      new MessageEntry(
        "txn.detail.txId",
        "訂單編號"),
      new MessageEntry(
        "txn.action.back",
        "返回"),
      new MessageEntry(
        "txn.action.retry",
        "重試"),
      new MessageEntry(
        "txn.type.deposit",
        "額度轉入"),
      new MessageEntry(
        "txn.type.card_spend",
        "卡片消費"),
      new MessageEntry(
        "txn.type.card_refund",
        "卡片退款"),
      new MessageEntry(
        "txn.type.adjustment_in",
        "調賬入賬"),
      new MessageEntry(
        "txn.type.adjustment_out",
        "調賬出賬"),
      new MessageEntry(
        "txn.type.other",
        "其他"),
      new MessageEntry(
        "txn.status.pending",
        "待處理"),
      new MessageEntry(
        "txn.status.processing",
        "處理中"),
      new MessageEntry(
        "txn.status.success",
        "成功"),
      new MessageEntry(
        "txn.status.failed",
        "失敗"),
      new MessageEntry(
        "txn.status.closed",
        "已關閉"),
      new MessageEntry(
        "txn.status.unknown",
        "未知狀態"),
      new MessageEntry(
        "txn.error.notFound",
        "交易不存在"));

  /** en 文案。 */
  public static final Object enMessages =
    MessageMapFactory.create(
      new MessageEntry(
        "txn.list.title",
        "Transactions"), new MessageEntry(
        "txn.list.empty",
        "No transactions yet"),
      new MessageEntry(
        "txn.list.error",
        "Failed to load, please try again"),
      new MessageEntry(
        "txn.list.loadingMore",
        "Loading…"),
      new MessageEntry(
        "txn.list.noMore",
        "No more"),
      new MessageEntry(
        "txn.detail.title",
        "Transaction details"),
      new MessageEntry(
        "txn.detail.error",
        "Failed to load details, please try again"),
      new MessageEntry(
        "txn.detail.type",
        "Transaction type"),
      new MessageEntry(
        "txn.detail.fee",
        "Fee"),
      new MessageEntry(
        "txn.detail.fxFee",
        "FX fee"),
      new MessageEntry(
        "txn.detail.merchant",
        "Merchant"),
      new MessageEntry(
        "txn.detail.card",
        "Card"),
      new MessageEntry(
        "txn.detail.network",
        "Network"),
      new MessageEntry(
        "txn.detail.address",
        "Deposit address"),
      new MessageEntry(
        "txn.detail.fiatAmount",
        "Amount"),
      new MessageEntry(
        "txn.detail.txHash",
        "Transaction hash"),
      new MessageEntry(
        "txn.detail.adjustReason",
        "Adjustment reason"),
      new MessageEntry(
        "txn.detail.time",
        "Time"),
      new MessageEntry(
        "txn.detail.txId",
        "Order number"),
      new MessageEntry(
        "txn.action.back",
        "Back"),
      new MessageEntry(
        "txn.action.retry",
        "Retry"),
      new MessageEntry(
        "txn.type.deposit",
        "Credit"),
      new MessageEntry(
        "txn.type.card_spend",
        "Card spending"),
      new MessageEntry(
        "txn.type.card_refund",
        "Card refund"),
      new MessageEntry(
        "txn.type.adjustment_in",
        "Adjustment credit"),
      new MessageEntry(
        "txn.type.adjustment_out",
        "Adjustment debit"),
      new MessageEntry(
        "txn.type.other",
        "Other"),
      new MessageEntry(
        "txn.status.pending",
        "Pending"),
      new MessageEntry(
        "txn.status.processing",
        "Processing"),
      new MessageEntry(
        "txn.status.success",
        "Successful"),
      new MessageEntry(
        "txn.status.failed",
        "Failed"),
      new MessageEntry(
        "txn.status.closed",
        "Closed"),
      new MessageEntry(
        "txn.status.unknown",
        "Unknown status"),
      new MessageEntry(
        "txn.error.notFound",
        "Transaction not found"));
}
