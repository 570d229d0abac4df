/*
 * Profile screen state holding only the shared UiState fields, with UserProfile as the content
 * type.
 */
package app.assets

import app.wallet.model.UserProfile
import ui.state.AddressFieldsContainer
import ui.state.UiState

public data class ProfileState(
    override val ui: AddressFieldsContainer<UserProfile>,
    override val inFlight: Boolean,
    override val silent: Boolean
) : UiState
