package app.card3

data class AddressRule(
    val countryCode: String,
    val fields: List<AddressLevel>,
    val requiredFields: Set<AddressLevel>,
    val hierarchyFields: List<AddressLevel>,
    val rootOptions: List<AddressOption>,
    val autoValues: Map<AddressLevel, String>,
    val labels: AddressLabels,
) {
    /**
     * Resolves how [field] is filled: a fixed auto value, a list of options picked by walking the
     * hierarchy with the already selected admin area and city, or a hidden or empty state.
     */
    fun resolve(
        field: AddressLevel,
        adminAreaValue: String?,
        cityValue: String?,
    ): AddressResult {
        // An auto value wins before any other check, even for a field not listed in fields.
        autoValues[field]?.let { return Auto(it) }
        if (field !in fields) return FieldHiddenState
        val idx = hierarchyFields.indexOf(field)
        if (idx < 0) return FieldEmptyState
        var options = rootOptions
        // Walks every level above field. For example, with hierarchy [ADMIN_AREA, CITY] and field
        // CITY, the option keyed by adminAreaValue supplies the city options.
        for (level in hierarchyFields.take(idx)) {
            if (options.isEmpty()) return FieldEmptyState
            // Any other ancestor level, a missing selection or an unknown key hides the field.
            val selected = when (level) {
                AddressLevel.ADMIN_AREA -> adminAreaValue
                AddressLevel.CITY -> cityValue
                else -> null
            } ?: return FieldHiddenState
            options = options.firstOrNull { it.key == selected }?.children ?: return FieldHiddenState
        }
        return options.takeIf { it.isNotEmpty() }?.let { ListOf(it) }
            ?: FieldEmptyState
    }

    companion object {
        val POSTAL_CODE_LENGTH: IntRange = 4..10
    }
}
