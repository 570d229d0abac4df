/*
 * Stand-in for the Google ID token credential (the Google identity library can't be had here): the
 * account and token a Google sign-in returns.
 */
package app.identity

import android.net.Uri

class GoogleIdCredential(
    val id: String,
    val idToken: String,
    val displayName: String?,
    val familyName: String?,
    val givenName: String?,
    val profilePictureUri: Uri?,
    val phoneNumber: String?,
)
