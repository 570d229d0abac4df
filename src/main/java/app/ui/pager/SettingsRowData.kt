package app.ui.pager

/** 设置子页统一行模型：标题 / 右侧值 / 危险样式 / 图标。 */
data class SettingsRowData(
    val title: String,
    val value: String? = null,
    val destructive: Boolean = false,
    val highlighted: Boolean = false,
    val iconAsset: String? = null,
)
