/*
 * Suspends while the PublicKeyProvider resolved from the Koin scope fetches its public key.
 */
package app.di

import app.crypto.PublicKeyProvider
import org.koin.core.scope.Scope

internal suspend fun sessionStartCoroutine(scope: Scope) {
    scope.get<PublicKeyProvider>(null, null).fetchPublicKeySafely()
}
