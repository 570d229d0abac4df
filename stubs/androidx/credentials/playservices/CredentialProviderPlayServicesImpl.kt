/*
 * Stand-in for the play-services credential provider (can't be had here): the two callbacks its
 * clear-credential request posts to the caller's executor.
 */
package androidx.credentials.playservices

import app.credentials.CredentialCallback
import app.credentials.errors.CredentialFailure
import kotlin.jvm.internal.Ref

object CredentialProviderPlayServicesImpl {
    /** The clear request failed with [e]. */
    @JvmStatic
    fun `$r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I`(callback: CredentialCallback, e: Exception) {
        callback.onError(CredentialFailure(e.message))
    }

    /** The clear request failed with the error held in [error]. */
    @JvmStatic
    fun `$r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o`(callback: CredentialCallback, error: Ref.ObjectRef<*>) {
        callback.onError(error.element)
    }
}
