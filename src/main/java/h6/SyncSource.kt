package h6

/**
 * The card application's server calls: supplement info, SMS code, products, holder overview,
 * submitting an application and verifying the SMS code. Each answers the call's result.
 */
interface SyncSource {
    suspend fun fetchState(): Any?

    suspend fun fetchByKey(dialCode: String, phoneNumber: String): Any?

    suspend fun fetchLatest(): Any?

    suspend fun checkAndSubmit(): Any?

    suspend fun submitItem(form: app.card3.CardApplyForm, reference: String): Any?

    suspend fun fetchRange(phoneNumber: String, smsCode: String): Any?
}
