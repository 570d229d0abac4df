/*
 * Chooses display text for address fields. The label keys for the three hierarchy levels come from
 * the state's address spec, and fall back to the defaults of an empty AddressLabels when the spec
 * or its labels are missing. Options are rendered according to the current locale.
 */
package app.card2

import app.card3.AddressLabels
import app.card3.AddressOption
import app.locale.Language
import app.locale.LocaleManager2
import app.locale.LocalizedStrings

abstract class AddressLabelResolver {
    companion object {
        // 假名与中日韩汉字的码位区间
        val CJK_RANGES = listOf(
            0x3040..0x30FF,
            0x3400..0x4DBF,
            0x4E00..0x9FFF,
            0xF900..0xFAFF
        )
        val emptyLabels = AddressLabels()

        /** 国家规则下发的标签键，缺省时回退默认标签 */
        fun getPrimaryLabel(state: ApplyCardState): String = state.addressSpec?.labels?.adminKey ?: emptyLabels.adminKey
        fun getSecondaryLabel(state: ApplyCardState): String = state.addressSpec?.labels?.cityKey ?: emptyLabels.cityKey
        fun getTertiaryLabel(state: ApplyCardState): String =
            state.addressSpec?.labels?.districtKey ?: emptyLabels.districtKey

        /**
         * A label key on the option wins over every locale rule. For example, a non-English option
         * with a Latin-only localLabel and a null Hans or Hant name shows its label.
         */
        fun localize(option: AddressOption): String {
            option.labelKey?.let { return LocalizedStrings.format(it) }
            val lang = LocaleManager2.getLocale()
            // Non-English locale: if the option's local label contains CJK text, use it
            // directly; otherwise use the Hant/Hans name, falling back to the label.
            if (lang != Language.EN) {
                val localLabel = option.localLabel
                val hasLocal = localLabel.any { ch ->
                    CJK_RANGES.any { ch.code in it }
                }
                if (hasLocal) return localLabel
                // Only ZH_HK takes the Hant name. Every other non-English language takes the Hans
                // name, and an empty localLabel never counts as CJK text.
                val localized = if (lang == Language.ZH_HK) option.nameHant else option.nameHans
                return localized ?: option.label
            }
            return option.label
        }
    }
}
