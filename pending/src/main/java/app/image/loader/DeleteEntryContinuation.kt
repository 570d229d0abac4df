/*
 * Wraps the store API's delete call in a suspending invokable object.
 */
package app.image.loader

import app.kyc.api.KycHttpService

class DeleteEntryContinuation(
    private val store: EntryStore,
) {

    suspend operator fun invoke() = store.api.delete()
}
