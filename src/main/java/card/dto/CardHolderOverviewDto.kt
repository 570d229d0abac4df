/*
 * Holder overview payload; only cardCount is required, and holder and currentApply default to
 * null.
 */
package card.dto

import kotlinx.serialization.Serializable

@Serializable
data class CardHolderOverviewDto(
    val holder: HolderInfoDto? = null,
    val cardCount:  Int,
    val currentApply: CurrentApplyInfoDto? = null,
)
