/*
 * Runs a card application screen as a store: each event goes through three pure reducers in turn
 * (flow, verification, address), the first non-null result wins, and an unmatched event leaves the
 * state as it was. After each reduce, applyEffect compares old and new state and starts a
 * coroutine only when a busy flag such as loading, sendingCode, verifying or openingAgreement
 * turns from false to true. The work sends its outcome back as an action (DataLoaded, CodeSent,
 * CodeVerified, Submitted), which is reduced again. Code results carry the area code and phone
 * they were made for and are dropped if the user has edited either since. onError turns an
 * uncaught failure into the result action for whichever busy flag is set.
 */
package com.bribenex.presentation.card

import app.card.AddressFormSpec as HistoryRepository
import app.card2.UiEvent
import applycard.AddressSpecFailed
import app.card2.RuleLoaded as AddressSpecLoaded
import applycard.AgreementChecked
import applycard.AgreementClosed
import applycard.ApplyBlocked
import app.card2.ApplyCardData
import app.card2.ApplyCardState
import app.card2.ApplyCardStep
import app.card2.CardStatus
import app.card2.DialSelected as AreaCodeChanged
import applycard.BackToMaterials
import app.card2.CityChanged as CityInput
import app.card2.CitySelected
import applycard.CodeSent
import applycard.CodeVerified
import applycard.CountdownTick
import app.card2.CountrySelected
import applycard.DataLoaded
import app.card2.DetailChanged
import app.card2.DistrictChanged as DistrictInput
import app.card2.DistrictSelected
import applycard.EditApplication
import app.card2.EmailChanged
import applycard.Init
import applycard.OpenAgreement
import app.card2.PhoneChanged
import app.card2.PostalChanged as PostalCodeChanged
import app.card2.ProfileEvent
import app.card2.AdminAreaTextChanged as ProvinceInput
import app.card2.AdminAreaSelected as ProvinceSelected
import applycard.SendCode
import app.card2.ShowErrorCodeEvent
import applycard.Submit
import applycard.Submitted
import app.card2.Toast as ToastEvent
import applycard.VerifyCode
import applycard.VerifyCodeChanged
import applycard.optionLabel
import app.card3.AddressResult as AddressField
import app.card3.CardApplyBillingAddress
import app.card3.CardApplyForm
import app.card3.Auto as FixedField
import app.card3.FieldEmptyState as FreeTextField
import app.card3.FieldHiddenState as HiddenField
import app.card3.ListOf as OptionsField
import app.card4.AccountBundle
import app.card4.invoke
import app.card4.NotificationBundle
import app.card4.PaymentBundleA
import app.card4.PaymentBundleB
import app.card4.PaymentBundleC
import app.card4.ReportBundle
import app.card4.SessionBundle
import app.card4.SupportBundle
import app.time.SystemClock2 as SystemClock
import com.bribenex.presentation.Store
import app.auth8.AccessLevel
import app.auth8.WebContentSpec
import app.card2.applyCardInitCoroutine
import app.card2.applyCardTimestampCoroutine
import app.card2.loadAddressSpecCoroutine
import app.card2.openWebRouteCoroutine
import app.card2.submitCardSpecCoroutine
import app.card3.FieldLoadingState
import common.hasOption
import common.resetVerification
import app.model.AboutLinkType
import app.model.AppDispatchers
import app.model.CodeStatus
import app.locale.LocalizedStrings as Strings
import kotlinx.coroutines.CoroutineScope
import legal.BuildLocalizedUrl
import legal.LegalLinks
import ui.state.AddressFieldsData as PageContent
import uistate.Loading as PageLoading
import ui.state.UiError
import provider.CountryListProvider
import provider.ProductRepository
import app.network.result.BusinessError as ApiError
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Success
import app.auth6.TokenResult
import errors.ErrorUtils.errorCode as codeOf
import errors.ErrorUtils.errorMessage as messageOf
import java.util.UUID

/**
 * The constructor dependencies are called as functions by the load, send, verify and submit paths
 * below. The initial state starts on the loading page at the MATERIALS step, and an Init event is
 * needed to start the first load.
 */
class ApplyCardStore(
    val applicantRepository: PaymentBundleB,
    val submissionRepository: PaymentBundleC,
    val agreementRepository: PaymentBundleA,
    val sessionRepository: SessionBundle,
    val countryCodeSource: AccountBundle,
    val regionRepository: NotificationBundle,
    val dictionaryRepository: SupportBundle,
    val cardCheckRepository: ReportBundle,
    val agreementStore: CountryListProvider,
    val historyRepository: HistoryRepository,
    val productRepository: ProductRepository,
    tokenResult: TokenResult,
    val clock: SystemClock,
    val agreementProvider: LegalLinks,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<ApplyCardState, ProfileEvent, UiEvent>(
    initialState = ApplyCardState(
        PageLoading, false, ApplyCardStep.MATERIALS, "", "", "", false, CodeStatus.NONE, false, 0L, 0, false,
        false, "", null, null, false, null, "", null, "", null, "", "", "", false, null, null, false, null, null,
    ),
    scope = scope,
    dispatchers = dispatchers,
) {
    /**
     * The reducers here are pure functions of state and event. Each returns null for events it
     * does not handle, so reduce can try the next one.
     */
    companion object {
        /**
         * Handles page loading, the verification result, moves between steps, and submission.
         */
        private fun reduceFlow(
            state: ApplyCardState,
            intent: ProfileEvent,
        ): ApplyCardState? = when (intent) {
            // A second Init while a load is running is ignored; applyEffect starts loading only
            // when loading turns from false to true, so only one load runs.
            Init -> if (state.loading) state else state.copy(pageState = PageLoading, loading = true)

            is DataLoaded -> when (val result = intent.result) {
                is Success -> {
                    val data = result.value
                    val contact = data.contact
                    // Makes the contact dial code usable: a blank value counts as missing, "852"
                    // becomes "+852", and "+1" stays as it is.
                    val contactAreaCode = contact?.dialCode
                        ?.takeUnless { it.isBlank() }
                        ?.let { if (it.startsWith("+")) it else "+$it" }
                    // Values the user has already typed win over loaded contact data; "+852" is
                    // used only when both are blank.
                    val areaCode = if (state.areaCode.isBlank()) contactAreaCode ?: "+852" else state.areaCode
                    val phone = if (state.phone.isBlank()) contact?.phoneNumber ?: "" else state.phone
                    // The loaded data.email takes priority even over typed text; next comes a
                    // non-blank typed email, then the contact email, then "".
                    val email = data.email ?: state.email.ifBlank { contact?.email ?: "" }
                    state.copy(
                        pageState = PageContent(data),
                        loading = false,
                        areaCode = areaCode,
                        phone = phone,
                        email = email,
                    )
                }

                is Failure -> state.copy(
                    pageState = UiError(codeOf(result.error) ?: "S0001", messageOf(result.error)),
                    loading = false,
                )
            }

            // Verification is accepted only on the MATERIALS step when canVerify holds; old errors
            // are cleared so that a new failure shows on its own.
            VerifyCode -> if (!state.canVerify || state.step != ApplyCardStep.MATERIALS) {
                state
            } else {
                state.copy(verifying = true, errorCode = null, errorMessage = null)
            }

            is CodeVerified -> if (intent.areaCode == state.areaCode && intent.phone == state.phone) {
                // On success the flow moves to the SUPPLEMENT step with the code marked VERIFIED;
                // a result for a number the user has since changed falls to the else branch and is
                // dropped.
                when (val result = intent.result) {
                    is Success -> state.copy(
                        step = ApplyCardStep.SUPPLEMENT,
                        codeStatus = CodeStatus.VERIFIED,
                        verifying = false,
                    )

                    is Failure -> {
                        val error = result.error
                        if (error is ApiError) {
                            // Some API codes mean the sent code can no longer be used.
                            val codeInvalid = error.code == "A1060" || error.code == "A1062"
                            state.copy(
                                verifyCode = if (!codeInvalid) state.verifyCode else "",
                                codeStatus = if (codeInvalid) CodeStatus.NONE else state.codeStatus,
                                verifying = false,
                                errorCode = error.code,
                                errorMessage = messageOf(error),
                            )
                        } else {
                            // Failures that are not API errors have no server code, so S0001 is
                            // reported.
                            state.copy(verifying = false, errorCode = "S0001", errorMessage = messageOf(error))
                        }
                    }
                }
            } else {
                state
            }

            // Going back drops the code and its status, so the user has to verify again before
            // returning to SUPPLEMENT.
            BackToMaterials -> if (state.step == ApplyCardStep.SUPPLEMENT) {
                state.copy(step = ApplyCardStep.MATERIALS, verifyCode = "", codeStatus = CodeStatus.NONE)
            } else {
                state
            }

            // Editing is allowed only while the card is IN_PROGRESS and the loaded current
            // application reports isRejected(); the reapply flag marks the second attempt.
            EditApplication -> if (state.cardStatus == CardStatus.IN_PROGRESS &&
                (state.pageState as? PageContent<ApplyCardData>)?.data?.overview?.currentApply?.status?.isRejected() == true
            ) {
                state.copy(step = ApplyCardStep.MATERIALS, reapply = true)
            } else {
                state
            }

            // Submit is ignored unless canSubmit holds; clearing the errors lets a new failure
            // replace the old one.
            Submit -> if (state.canSubmit) {
                state.copy(submitting = true, errorCode = null, errorMessage = null)
            } else {
                state
            }

            is Submitted -> when (val result = intent.result) {
                is Success -> state.copy(
                    verifyCode = "",
                    codeStatus = CodeStatus.NONE,
                    submitting = false,
                    applyResult = result.value,
                    submittedAt = intent.time,
                )

                is Failure -> {
                    // A missing error code falls back to S0001; A1060 also clears the code and its
                    // status, as in the CodeVerified branch, so a new code has to be requested.
                    val code = codeOf(result.error) ?: "S0001"
                    val message = messageOf(result.error)
                    if (code == "A1060") {
                        state.copy(
                            verifyCode = "",
                            codeStatus = CodeStatus.NONE,
                            submitting = false,
                            errorCode = code,
                            errorMessage = message,
                        )
                    } else {
                        state.copy(submitting = false, errorCode = code, errorMessage = message)
                    }
                }
            }

            else -> null
        }

        /**
         * Handles phone and area code edits, sending and entering the code, the resend countdown,
         * and the agreement checkbox and page.
         */
        private fun reduceVerification(
            state: ApplyCardState,
            intent: ProfileEvent,
        ): ApplyCardState? = when (intent) {
            is AreaCodeChanged -> if (intent.dial != state.areaCode) {
                // A different area code invalidates the earlier verification through
                // resetVerification; the same value leaves the state alone, so no reset happens.
                resetVerification(state).copy(areaCode = intent.dial)
            } else {
                state
            }

            is PhoneChanged -> if (intent.v != state.phone) {
                // As with the area code, only a real change to the phone resets verification.
                resetVerification(state).copy(phone = intent.v)
            } else {
                state
            }

            is VerifyCodeChanged -> state.copy(verifyCode = intent.value, errorCode = null, errorMessage = null)

            // Sending needs a phone, no request already in flight, and a countdown that has
            // reached 0.
            SendCode -> if (state.phone.isNotBlank() && !state.sendingCode && state.countdown <= 0) {
                state.copy(sendingCode = true)
            } else {
                state
            }

            is CodeSent -> if (intent.areaCode == state.areaCode && intent.phone == state.phone) {
                // On failure only sendingCode is cleared and the code status stays as it was; as
                // with CodeVerified, a result for an outdated number is dropped.
                when (intent.result) {
                    // A new code may be requested 60 seconds after sending.
                    is Success -> state.copy(
                        verifyCode = "",
                        sendingCode = false,
                        codeStatus = CodeStatus.LIVE,
                        resendAt = intent.time + 60000L,
                        countdown = 60,
                    )

                    is Failure -> state.copy(sendingCode = false)
                }
            } else {
                state
            }

            is CountdownTick -> {
                // Rounds the remaining milliseconds up to whole seconds: 59001 ms gives
                // (59001+999)/1000 = 60, 1 ms gives 1, 0 gives 0, and -2000 gives -1, which is
                // clamped to 0.
                val seconds = (state.resendAt - intent.now + 999L) / 1000L
                state.copy(countdown = seconds.coerceAtLeast(0L).toInt())
            }

            is AgreementChecked -> state.copy(
                agreementChecked = intent.checked,
                errorCode = null,
                errorMessage = null,
            )

            // A repeat OpenAgreement is ignored while the flag is set, so only one page load
            // starts until AgreementClosed clears it.
            OpenAgreement -> if (!state.openingAgreement) state.copy(openingAgreement = true) else state
            AgreementClosed -> state.copy(openingAgreement = false)
            else -> null
        }

        /**
         * Handles the email and the address hierarchy of country, province, city and district;
         * setting a higher level clears every level below it.
         */
        fun reduceAddress(
            state: ApplyCardState,
            intent: ProfileEvent,
        ): ApplyCardState? = when (intent) {
            is EmailChanged -> if (!state.emailFromAccount) {
                // An email taken from the account cannot be edited here.
                state.copy(email = intent.v, errorCode = null, errorMessage = null)
            } else {
                state
            }

            is CountrySelected -> {
                // A country is accepted only if it differs from the current one and is in the
                // loaded country list. Its address spec is then cleared and marked as loading, and
                // every lower level is reset.
                val countries = (state.pageState as? PageContent<ApplyCardData>)?.data?.countries
                if (intent.code != state.country && countries != null && countries.any { it.code == intent.code }) {
                    state.copy(
                        country = intent.code,
                        addressSpec = null,
                        loadingAddressSpec = true,
                        province = null,
                        provinceInput = "",
                        city = null,
                        cityInput = "",
                        district = null,
                        districtInput = "",
                    )
                } else {
                    state
                }
            }

            is AddressSpecLoaded -> if (intent.country == state.country) {
                // A spec that arrives for a country other than the current one is ignored, so a
                // late reply for an earlier choice cannot overwrite the new one.
                state.copy(addressSpec = intent.spec, loadingAddressSpec = false)
            } else {
                state
            }

            // After a failure the spec stays null and only the loading mark is removed.
            AddressSpecFailed -> state.copy(loadingAddressSpec = false)

            is ProvinceSelected -> if (intent.key != state.province && hasOption(state.provinceField, intent.key)) {
                // A selected key must be one of the province field's options (hasOption);
                // selecting it discards typed province text and clears city and district.
                state.copy(
                    province = intent.key,
                    provinceInput = "",
                    city = null,
                    cityInput = "",
                    district = null,
                    districtInput = "",
                )
            } else {
                state
            }

            is ProvinceInput -> if (state.provinceField == FreeTextField) {
                // Typing is accepted only when the province is free text; it drops any selected
                // key and clears the lower levels.
                state.copy(
                    province = null,
                    provinceInput = intent.v,
                    city = null,
                    cityInput = "",
                    district = null,
                    districtInput = "",
                )
            } else {
                state
            }

            is CitySelected -> if (intent.key != state.city && hasOption(state.cityField, intent.key)) {
                // Same rule one level down: a valid new city clears the district.
                state.copy(city = intent.key, cityInput = "", district = null, districtInput = "")
            } else {
                state
            }

            is CityInput -> if (state.cityField == FreeTextField) {
                // Typed city text replaces any selected city and clears the district.
                state.copy(city = null, cityInput = intent.v, district = null, districtInput = "")
            } else {
                state
            }

            is DistrictSelected -> if (intent.key != state.district && hasOption(state.districtField, intent.key)) {
                // The district is the lowest level, so nothing else needs clearing.
                state.copy(district = intent.key, districtInput = "")
            } else {
                state
            }

            is DistrictInput -> if (state.districtField == FreeTextField) {
                // Typed district text is kept only when the district field is free text.
                state.copy(district = null, districtInput = intent.v)
            } else {
                state
            }

            is DetailChanged -> state.copy(detail = intent.v)
            is PostalCodeChanged -> state.copy(postalCode = intent.v)
            else -> null
        }

        // Resolves the value submitted for one address level from how that level is entered.
        fun addressValue(
            field: AddressField?,
            selected: String?,
            input: String,
        ): String? = when (field) {
            is OptionsField -> field.options.firstOrNull { it.key == selected }?.let { optionLabel(it) }
            // A selected key that matches no option also yields null; blank free text yields null
            // rather than "".
            FreeTextField -> if (!input.isBlank()) input else null
            is FixedField -> field.value
            // Hidden, still loading or absent fields contribute nothing, so the province can be
            // null in the billing address.
            HiddenField, FieldLoadingState, null -> null
        }
    }

    /**
     * The reducers handle separate event types, so the order only decides which one is asked
     * first; an event none of them knows leaves the state unchanged.
     */
    override fun reduce(
        state: ApplyCardState,
        intent: ProfileEvent,
    ): ApplyCardState = reduceFlow(state, intent)
        ?: reduceVerification(state, intent)
        ?: reduceAddress(state, intent)
        ?: state

    /**
     * Runs after reduce with both states. Checking transitions rather than the event alone keeps
     * repeated events from starting duplicate requests.
     */
    override fun applyEffect(
        intent: ProfileEvent,
        old: ApplyCardState,
        new: ApplyCardState,
    ) {
        when (intent) {
            Init -> if (!old.loading && new.loading) {
                // Starts only on the false-to-true change of loading, matching the Init guard in
                // reduceFlow.
                consume { applyCardInitCoroutine(this@ApplyCardStore) }
            }

            is CountrySelected -> if (old.country != new.country) {
                // The spec is loaded only when reduce actually accepted a new country.
                consume {
                    loadAddressSpecCoroutine(this, intent)
                }
            }

            // The form is read from old, the state that passed canSubmit in reduce; new adds only
            // the submitting flag and cleared errors.
            Submit -> if (old.canSubmit) {
                val province = addressValue(old.provinceField, old.province, old.provinceInput)
                val city = addressValue(old.cityField, old.city, old.cityInput)
                val district = addressValue(old.districtField, old.district, old.districtInput)
                // An empty product id is sent when no product is selected.
                val productId = old.selectedProduct?.cardProductId ?: ""
                val detail = old.detail
                // The district and a non-blank detail are joined with one space: district "D" and
                // detail "Room 5" give "D Room 5", and a null district with blank detail gives "".
                val line = listOfNotNull(district, if (detail.isBlank()) null else detail).joinToString(" ")
                // A missing country or city is sent as "", while the province may stay null.
                val address = CardApplyBillingAddress(line, old.country ?: "", city ?: "", old.postalCode, province)
                val form = CardApplyForm(productId, old.areaCode, old.phone, old.email, address, old.agreementChecked)
                consume { submitCardSpecCoroutine(this@ApplyCardStore, form) }
            }

            is Submitted -> when (val result = intent.result) {
                is Success -> sendEffect(ToastEvent("card.apply.toast.submitted"))
                is Failure -> {
                    val code = codeOf(result.error)
                    // Codes A1019 and A1020 raise ApplyBlocked instead of the error dialog; any
                    // other failure shows its code, or S0001 when there is none.
                    if (code != "A1019" && code != "A1020") {
                        sendEffect(ShowErrorCodeEvent(code ?: "S0001", messageOf(result.error)))
                    } else {
                        sendEffect(ApplyBlocked)
                    }
                }
            }

            SendCode -> if (!old.sendingCode && new.sendingCode) {
                // The number is captured when the request starts, so the returning CodeSent can be
                // checked against what the user has now.
                val areaCode = new.areaCode
                val phone = new.phone
                consume {
                    val result = regionRepository(areaCode, phone)
                    sendAction(CodeSent(areaCode, phone, result, clock.currentEpochMillis()))
                }
            } else if (new.phone.isBlank()) {
                // Only a refusal caused by a missing phone gets this toast; refusals during a send
                // or countdown stay silent.
                sendEffect(ToastEvent("card.apply.check.phoneFirst"))
            }

            is CodeSent -> if (intent.areaCode == old.areaCode && intent.phone == old.phone) {
                // Errors are shown only for the number still entered.
                val result = intent.result
                if (result is Failure) {
                    sendEffect(ShowErrorCodeEvent(codeOf(result.error) ?: "S0001", messageOf(result.error)))
                }
                // After a successful send the countdown is 60, so the tick coroutine starts.
                if (new.countdown > 0) {
                    consume { applyCardTimestampCoroutine(this@ApplyCardStore) }
                }
            }

            is CountdownTick -> if (new.countdown > 0) {
                // Each tick schedules the next while seconds remain, so the loop ends once the
                // countdown reaches 0.
                consume { applyCardTimestampCoroutine(this@ApplyCardStore) }
            }

            VerifyCode -> if (!old.verifying && new.verifying) {
                val phone = new.phone
                val code = new.verifyCode
                val areaCode = new.areaCode
                consume {
                    // The check takes phone first, then code, then area code, and its result is
                    // tagged with the number it checked.
                    val result = dictionaryRepository(phone, code, areaCode)
                    sendAction(CodeVerified(areaCode, phone, result))
                }
            }

            is CodeVerified -> if (intent.areaCode == old.areaCode && intent.phone == old.phone) {
                val result = intent.result
                if (result is Failure) {
                    sendEffect(ShowErrorCodeEvent(codeOf(result.error) ?: "S0001", messageOf(result.error)))
                }
            }

            // AgreementClosed follows shortly after the page effect. The flag therefore only guards
            // against loading the page twice, not for the page's lifetime.
            OpenAgreement -> if (!old.openingAgreement && new.openingAgreement) {
                consume { openWebRouteCoroutine(this@ApplyCardStore) }
            }

            else -> Unit
        }
    }

    /**
     * The busy flags are tested in a fixed order, and the first one set receives the failure; the
     * flag decides where the error goes, not which coroutine threw. With no flag set, the error
     * becomes a page load failure.
     */
    override fun onError(throwable: Throwable) {
        val value = state.value
        if (value.submitting) {
            // Submit comes first, so if submitting and sendingCode are both set, only the
            // submission fails.
            sendAction(Submitted(Failure(ExceptionError(throwable)), clock.currentEpochMillis()))
            return
        }
        if (value.loadingAddressSpec) {
            sendAction(AddressSpecFailed)
            return
        }
        if (value.openingAgreement) {
            sendAction(AgreementClosed)
            return
        }
        if (value.sendingCode) {
            // Uses the current area code and phone so that the failure matches state and is not
            // dropped as stale.
            sendAction(CodeSent(value.areaCode, value.phone, Failure(ExceptionError(throwable)), clock.currentEpochMillis()))
            return
        }
        if (value.verifying) {
            sendAction(CodeVerified(value.areaCode, value.phone, Failure(ExceptionError(throwable))))
            return
        }
        sendAction(DataLoaded(Failure(ExceptionError(throwable))))
    }

    /**
     * Loads the page data in sequence. A failure of either of the first two calls ends the load
     * with a failed DataLoaded. The contact is kept only on Success and is otherwise null, and the
     * later calls are passed on as they return.
     */
    internal suspend fun loadApplyData() {
        val info = when (val result = applicantRepository()) {
            is Failure -> {
                sendAction(DataLoaded(Failure(result.error)))
                return
            }

            is Success -> result.value
        }
        val submissions = when (val result = submissionRepository()) {
            is Failure -> {
                sendAction(DataLoaded(Failure(result.error)))
                return
            }

            is Success -> result.value
        }
        sessionRepository()
        val contact = (agreementRepository() as? Success)?.value
        val countries = agreementStore()
        val products = productRepository()
        val email = countryCodeSource()
        sendAction(DataLoaded(Success(ApplyCardData(info, submissions, contact, countries, products, email))))
    }

    /**
     * Each call builds a new random session id, and the page is opened with public access under
     * the localized agreement title.
     */
    internal suspend fun loadAgreementScreen(): WebContentSpec {
        val url = BuildLocalizedUrl(agreementProvider, AboutLinkType.CARD_AGREEMENT)()
        return WebContentSpec(
            url = url,
            sessionId = UUID.randomUUID().toString(),
            access = AccessLevel.PUBLIC,
            title = Strings.get("card.apply.protocol.title"),
        )
    }

    /**
     * Sends the form through cardCheckRepository and stamps the result with the clock time; the
     * Submitted action then clears submitting in reduce and shows the toast or error in
     * applyEffect.
     */
    internal suspend fun submitForm(form: CardApplyForm) {
        val result = cardCheckRepository(form)
        sendAction(Submitted(result, clock.currentEpochMillis()))
    }
}
