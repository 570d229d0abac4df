package app.card3

/** Text keys of the admin area, city, district and postal code labels of a country's form. */
data class AddressLabels(
    val adminKey: String = "card.apply.label.admin.province",
    val cityKey: String = "card.apply.label.city.city",
    val districtKey: String = "card.apply.label.district.district",
    val postalKey: String = "card.apply.label.postal.postal",
)
