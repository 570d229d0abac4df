/*
 * Maps a field name to its localized error text from the KYC state, or null if the field has no
 * error.
 */
package app.kyc.ui2

import app.kyc.KycState
import app.locale.LocalizedStrings

internal class FieldErrorFunction(
    private val state: KycState
) : Function1<String, String?> {

    override fun invoke(p1: String): String? {
        return state.fieldErrors[p1]?.let { LocalizedStrings.get(it) }
    }

}
