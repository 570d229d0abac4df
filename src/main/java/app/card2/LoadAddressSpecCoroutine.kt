/*
 * Turns a selected country code into an AddressRule and sends it to the store as RuleLoaded.
 * Country metadata is looked up lazily by code. When it is found, the visible hierarchy levels,
 * root options, preset city value and label keys come from that metadata plus per-country tables
 * in AddressFormSpec, and HK, MO and SG are handled by hand. Countries with no metadata get a
 * generic rule with every required field and no preset options.
 */
package app.card2

import app.address.data.CountryAddressMeta
import app.address.data.CountryCodes
import app.card.AddressFormSpec
import app.card3.AddressLabels
import app.card3.AddressLevel
import app.card3.AddressOption
import app.card3.AddressRule
import com.bribenex.presentation.card.ApplyCardStore

@Suppress("UNCHECKED_CAST")
suspend fun loadAddressSpecCoroutine(store: ApplyCardStore, intent: ProfileEvent) {
    // Throws ClassCastException unless the intent is CountrySelected.
    val countryCode = (intent as CountrySelected).code
    // The unchecked cast lets the map's Lazy entries be read. A code that is absent, or a Lazy
    // that yields null, leads to the fallback rule.
    val meta = (CountryCodes.countries as Map<String, Lazy<CountryAddressMeta?>>)[countryCode]?.value
    val rule = if (meta != null) {
        // 按国家配置的城市标签
        val regionLabel = AddressFormSpec.regionLabels[countryCode]
        // 区域层级可见性
        val visibleLevels = when (countryCode) {
            "HK", "MO" -> listOf(AddressLevel.ADMIN_AREA) // 区域字段充当区/堂区
            "SG" -> emptyList() // 新加坡纯详址
            else -> buildList {
                // Other countries show a level only when the metadata's format includes it, in the
                // order admin, city, district. For example, flags true, false, true give
                // ADMIN_AREA then DISTRICT.
                if (meta.hasAdminInFmt) add(AddressLevel.ADMIN_AREA)
                if (meta.hasCityInFmt) add(AddressLevel.CITY)
                if (meta.hasDistrictInFmt) add(AddressLevel.DISTRICT)
            }
        }
        // fields and requiredFields hold the same levels, so every shown field is required; for SG
        // that is COUNTRY, DETAIL and POSTAL_CODE. A region label, when present, becomes the
        // preset CITY value.
        AddressRule(
            countryCode = countryCode,
            fields = listOf(AddressLevel.COUNTRY) + visibleLevels +
                    listOf(AddressLevel.DETAIL, AddressLevel.POSTAL_CODE),
            requiredFields = (listOf(AddressLevel.COUNTRY) + visibleLevels +
                    listOf(AddressLevel.DETAIL, AddressLevel.POSTAL_CODE)).toSet(),
            hierarchyFields = visibleLevels,
            rootOptions = when {
                // HK and MO use fixed lists whatever the metadata holds. Otherwise structured
                // nodes win over the parallel admin arrays, which are matched to adminKeys by
                // index, and a missing local name falls back to the key itself.
                countryCode == "HK" -> AddressFormSpec.hongKongDistricts
                countryCode == "MO" -> AddressFormSpec.macauParishes
                meta.nodes.isNotEmpty() -> meta.nodes.map { AddressFormSpec.toOption(it) }
                else -> meta.adminKeys.mapIndexed { i, k ->
                    val localLabel = meta.adminNames.getOrNull(i) ?: k
                    // label prefers the English name and falls back to the local one;
                    // blank Hans/Hant names become null.
                    AddressOption(
                        key = k,
                        label = meta.adminNamesEn?.getOrNull(i) ?: localLabel,
                        localLabel = localLabel,
                        nameHans = meta.adminNamesHans?.getOrNull(i)?.takeIf { it.isNotBlank() },
                        nameHant = meta.adminNamesHant?.getOrNull(i)?.takeIf { it.isNotBlank() },
                    )
                }
            },
            autoValues = regionLabel?.let { mapOf(AddressLevel.CITY to it) }.orEmpty(),
            labels = run {
                // Each label key is looked up by the metadata's type for that level and falls back
                // to the default formatter's key. HK and MO always get the district and parish
                // admin labels.
                val fb = AddressFormSpec.defaultFormatter
                val adminKey = when (countryCode) {
                    "HK" -> "card.apply.label.admin.district"
                    "MO" -> "card.apply.label.admin.parish"
                    else -> AddressFormSpec.adminAreaLabelKeys[meta.adminType] ?: fb.adminKey
                }
                AddressLabels(
                    adminKey = adminKey,
                    cityKey = AddressFormSpec.cityLabelKeys[meta.cityType] ?: fb.cityKey,
                    districtKey = AddressFormSpec.districtLabelKeys[meta.districtType] ?: fb.districtKey,
                    postalKey = AddressFormSpec.postalLabelKeys[meta.postalType] ?: fb.postalKey,
                )
            },
        )
    } else {
        // 未收录国家：降级默认格式（五字段全显，省/市为文本）
        AddressRule(
            countryCode = countryCode,
            fields = AddressFormSpec.requiredFields,
            requiredFields = AddressFormSpec.requiredFields.toSet(),
            hierarchyFields = listOf(AddressLevel.ADMIN_AREA, AddressLevel.CITY),
            rootOptions = emptyList(),
            autoValues = emptyMap(),
            labels = AddressLabels(),
        )
    }
    store.sendAction(RuleLoaded(countryCode, rule))
}
