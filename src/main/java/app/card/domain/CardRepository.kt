/*
 * Declares the suspend calls the card application flow makes, each returning a Result for callers
 * to branch on Success or Failure.
 */
package app.card.domain

import app.card3.ApplyV2Result
import app.card3.CardApplyForm
import app.card3.CardApplySupplement
import app.card3.CardHolderOverview
import app.card3.CardProduct
import app.network.result.Result

/** The card application's server calls. */
interface CardRepository {
    /**
     * Success may carry null as well as a supplement.
     */
    suspend fun submitSupplementInfo(): Result<CardApplySupplement?>

    suspend fun sendSmsCode(countryCode: String, phone: String): Result<Unit>

    suspend fun fetchProductList(): Result<List<CardProduct>>

    suspend fun fetchHolderOverview(): Result<CardHolderOverview>

    suspend fun queryCardStatus(form: CardApplyForm, customerId: String): Result<ApplyV2Result>

    suspend fun verifySmsCode(phone: String, otp: String): Result<Unit>
}
