/*
 * Saves the draft's profile fields through the local store on its IO dispatcher, then posts the
 * result as SaveDraftResult.
 */
package app.kyc

import app.kyc2.KycDraftFields
import com.bribenex.presentation.kyc.KycStore
import kotlinx.coroutines.withContext

internal suspend fun submitProfileEffect(draft: KycState, store: KycStore) {
    val result = withContext(store.localStore.dispatchers.ioDispatcher) {
        // Nationality is sent as null when blank; all other fields are copied as they are.
        updateRequest(
            store.localStore,
            KycDraftFields(
                lastName = draft.lastName,
                firstName = draft.firstName,
                nationality = draft.nationality.takeIf(String::isNotBlank),
                idType = draft.idType,
                idNumber = draft.idNumber,
                idExpireDate = draft.idExpireDate,
                birthday = draft.birthday,
                gender = draft.gender,
            ),
        )
    }
    store.sendAction(SaveDraftResult(result))
}
