/*
 * Serializable currency account whose three amounts are kept as strings, so decoding does no
 * numeric conversion.
 */
package asset.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only tokenName has a default; decoding fails if any other field is missing.
 */
@Serializable
@SerialName("com.example.data.asset.dto.CurrencyAccountDto")
data class CurrencyAccountDto(
    val currencyAccountId: String,
    val currency: String,
    val currencyType: Int,
    val totalAmount: String,
    val availableAmount: String,
    val frozenAmount: String,
    val status: Int,
    val tokenName: String? = null,
)
