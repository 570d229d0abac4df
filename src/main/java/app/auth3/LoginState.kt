/*
 * Immutable login screen state: typed credentials, a loading flag, an error code and message,
 * per-field errors and the offered providers.
 */
package app.auth3

import app.auth4.ThirdParty

data class LoginState(
    val email: String,
    val password: String,
    val loading: Boolean,
    val errorCode: String?,
    val errorMsg: String?,
    val fieldErrors: Map<String, String>,
    val availableProviders: List<ThirdParty>,
) {
    /**
     * Starts an empty, idle form with no errors, keeping only the given providers.
     */
    constructor(availableProviders: List<ThirdParty>) : this(
        "",
        "",
        false,
        null,
        null,
        emptyMap(),
        availableProviders,
    )
}
