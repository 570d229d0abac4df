/*
 * Event carrying the result of a wallet account load, printed in short form.
 */
package app.assets

import app.network.result.Result
import app.wallet.model.WalletAccount

public data class AssetLoaded(
    public val result: Result<WalletAccount>
) : ResultEvent {
    override fun toString(): String = "Loaded(r=$result)"
}
