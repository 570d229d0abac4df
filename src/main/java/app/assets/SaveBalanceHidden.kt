/*
 * Persists the balanceHidden flag of the given state snapshot under the key that LoadBalanceHidden
 * reads back.
 */
package app.assets

import com.bribenex.presentation.asset.AssetsStore

class SaveBalanceHidden(private val store: AssetsStore, private val balance: AssetsState) {
    suspend fun save() {
        // Write failures are ignored
        runCatching {
            store.walletRepository.putBoolean("pref.balanceHidden", balance.balanceHidden)
        }
    }
}
