package asset.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Wallet account with its currency accounts and USDT totals.
 */
@Serializable(with = WalletAccountDtoSerializer::class)
data class WalletAccountDto(
    val accountId: String,
    val accountType: Int,
    val status: Int,
    val currencyAccounts: List<CurrencyAccountDto> = emptyList(),
    val totalAssetUsdt: String,
    val totalAvailableUsdt: String,
    val totalFrozenUsdt: String
) {
    /**
     * Indices match the descriptor's element order. With PUBLICATION, several threads may build
     * the serializer, but all of them use the one instance that gets stored.
     */
    companion object {
        // Only currencyAccounts needs a non-primitive serializer, created on first use
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(CurrencyAccountDto.serializer()) },
            null,
            null,
            null
        )
    }
}
