package app.card4

import app.card3.ApplyV2Result
import app.card3.CardApplyForm
import app.card3.CardApplySupplement
import app.card3.CardHolderOverview
import app.card3.CardProduct
import app.network.result.Result
import kotlinx.coroutines.withContext

// The calls of the card application's bundles: each runs its request on the I/O dispatcher.

/** The holder's cards and current application. */
@Suppress("UNCHECKED_CAST")
suspend operator fun PaymentBundleB.invoke(): Result<CardHolderOverview> =
    withContext(analytics.ioDispatcher) { paymentGateway.checkAndSubmit() as Result<CardHolderOverview> }

/** The details of the last application, null when there is none. */
@Suppress("UNCHECKED_CAST")
suspend operator fun PaymentBundleC.invoke(): Result<CardApplySupplement?> =
    withContext(analytics.ioDispatcher) { paymentGateway.fetchState() as Result<CardApplySupplement?> }

/** The contact the last application gave: dial code, phone and e-mail. */
@Suppress("UNCHECKED_CAST")
suspend operator fun PaymentBundleA.invoke(): Result<CardApplySupplement?> =
    withContext(analytics.ioDispatcher) { paymentGateway.fetchState() as Result<CardApplySupplement?> }

/** Whether the signed-in session is still there. */
suspend operator fun SessionBundle.invoke(): Boolean =
    withContext(analytics.ioDispatcher) { sessionStore.getToken() != null }

/** The account's e-mail. */
suspend operator fun AccountBundle.invoke(): String? =
    withContext(analytics.ioDispatcher) { accountRepository.loadData() }

/** Sends an SMS code to [phone] under [areaCode]. */
@Suppress("UNCHECKED_CAST")
suspend operator fun NotificationBundle.invoke(areaCode: String, phone: String): Result<Unit> =
    withContext(analytics.ioDispatcher) { notificationGateway.fetchByKey(areaCode, phone) as Result<Unit> }

/** Checks the SMS [code] sent to [phone]. */
@Suppress("UNCHECKED_CAST")
suspend operator fun SupportBundle.invoke(phone: String, code: String, areaCode: String): Result<Unit> =
    withContext(analytics.ioDispatcher) { supportGateway.fetchRange(phone, code) as Result<Unit> }

/**
 * Submits [form]. Its request key comes from the form, so sending the same form again cannot make a
 * second application.
 */
@Suppress("UNCHECKED_CAST")
suspend operator fun ReportBundle.invoke(form: CardApplyForm): Result<ApplyV2Result> = withContext(analytics.ioDispatcher) {
    val key = settings.key(form.cardProductId, form.dialCode, form.phoneNumber, form.email, form.billingAddress.toString())
    reportGateway.submitItem(form, key) as Result<ApplyV2Result>
}
