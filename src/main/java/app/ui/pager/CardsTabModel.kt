package app.ui.pager

/** Cards Tab 数据模型。 */
data class CardsTabModel(
    val mode: CardApplyState,
    val cards: List<CardTabItemData> = emptyList(),
    val applyOrderId: String? = null,
    val applyCardLabel: String? = null,
    val applyTimeText: String? = null,
    val applyFailReason: String? = null,
    val productPreview: CardProductPreviewModel? = null,
    val unreadBadge: Boolean,
)
