package designsystem

/** Which side of its anchor a tooltip is drawn on. */
enum class TooltipPosition { TOP, BOTTOM }
