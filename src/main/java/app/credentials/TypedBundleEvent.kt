/*
 * Rejects an empty type with IllegalArgumentException, checked after the CredentialData
 * constructor has already run.
 */
package app.credentials

import android.os.Bundle
import app.credentials.model.CredentialData

open class TypedBundleEvent(type: String, data: Bundle) : CredentialData(type, data) {
    init {
        require(type.length > 0) { "type should not be empty" }
    }
}
