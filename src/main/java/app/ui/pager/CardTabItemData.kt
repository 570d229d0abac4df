package app.ui.pager

/**
 * 卡片 Tab 列表项。
 */
data class CardTabItemData(
    val cardId: String,
    val card: CarouselCard,
    val cardType: Int,
    val status: CardStatus,
)
