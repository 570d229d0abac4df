/*
 * Stand-in for the credential manager's credential (sign-in through the credential manager can't be
 * had here): the credential's type and its data.
 */
package app.credentials.model

import android.os.Bundle

open class CredentialData(val type: String, val data: Bundle)
