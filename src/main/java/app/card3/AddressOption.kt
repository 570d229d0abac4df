package app.card3

/**
 * One choice of an address level: [key] is what is kept, [label] the English name and [localLabel]
 * the local one. A static option names its text by [labelKey]; [children] are the next level's
 * choices under this one.
 */
data class AddressOption(
    val key: String,
    val label: String,
    val localLabel: String = label,
    val nameHans: String? = null,
    val nameHant: String? = null,
    val labelKey: String? = null,
    val children: List<AddressOption> = emptyList(),
)
