/*
 * Converts a picker credential into a Google provider grant. Only a typed bundle event of the
 * Google ID token type is accepted. Its bundle is parsed into a GoogleIdCredential, and the ID
 * token, id and display name form the grant. Wrong types return a Failure, while malformed bundles
 * throw ParseFailure.
 */
package app.auth

import android.content.Context
import android.net.Uri
import android.os.Build
import app.auth4.ProviderGrant
import app.auth4.ProviderProfile
import app.config3.AppConfig
import app.credentials.TypedBundleEvent
import app.credentials.model.CredentialData as Credential
import app.credentials.errors.ParseFailure
import app.identity.GoogleIdCredential
import app.model.AppDispatchers
import app.model.LoginProvider
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import logging.Logger3 as AppLog

class CredentialHelper(
    internal val context: Context,
    internal val client: AppConfig,
    internal val logger: AppDispatchers
) {
    /** The Google server client id; the tree names none, so a Google option is refused as empty. */
    internal val serverClientId: String = ""

    fun fromCredential(credential: Credential): Result<ProviderGrant> {
        // Both the class and the type string must match; any other credential is logged and
        // refused before its bundle is read.
        if (credential !is TypedBundleEvent ||
            credential.type != "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        ) {
            AppLog.warn(null) { "Unexpected credential type: ${credential.type}" }
            return Failure(ExceptionError(null))
        }

        val data = credential.data
        // The id and ID token are required. A missing one fails the !! check with a
        // NullPointerException, which, like any other read error, is rethrown as ParseFailure, so
        // this path throws instead of returning a Failure.
        val googleCredential: GoogleIdCredential = try {
            val id = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")
            val idToken = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")
            val displayName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME")
            val familyName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME")
            val givenName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME")
            val bundle = data
            // API 33+ reads the profile picture through the typed parcelable getter
            val uri = if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri::class.java) else {
                // Before API 33 only the untyped getter exists, so the value is cast to a nullable
                // Uri; an absent picture stays null.
                bundle.getParcelable<Uri>("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI") as Uri?
            }
            val phoneNumber = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER")
            GoogleIdCredential(
                id!!,
                idToken!!,
                displayName,
                familyName,
                givenName,
                uri,
                phoneNumber
            )
        } catch (e: Exception) {
            throw ParseFailure(e)
        }

        // Only the token, id and display name reach the grant; family and given names, picture and
        // phone number are read but dropped here.
        return Success(
            ProviderGrant(
                LoginProvider.GOOGLE,
                googleCredential.idToken,
                ProviderProfile(googleCredential.id, googleCredential.displayName)
            )
        )
    }
}
