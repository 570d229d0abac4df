package app.ui.pager

/**
 * 轮播中的一张卡：皮肤与掩码卡号（可为空）。
 */
data class CarouselCard(
    val skin: CardTheme,
    val maskedPan: String?,
)
