package theme

/** The shimmer band over a loading placeholder: clear, a light sheen, clear (ARGB). */
val shimmerColorsLight: List<Long> = listOf(0x00FFFFFF, 0x99FFFFFF, 0x00FFFFFF)

/** The dark theme's band: a fainter sheen over the darker placeholder. */
val shimmerColorsDark: List<Long> = listOf(0x00FFFFFF, 0x33FFFFFF, 0x00FFFFFF)
