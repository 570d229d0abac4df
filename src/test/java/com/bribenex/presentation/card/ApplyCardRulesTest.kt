/*
 * Drives ApplyCardStore through actions alone, with every server call of its SyncSource throwing,
 * and reads the resulting state to check the per-country address rules and the branches of the
 * verification-code step. Each test builds a fresh store through loadedStore, whose page data is
 * already loaded, then sends actions and blocks on until for the first state that matches a
 * predicate. The rule helper selects a country and waits for its address spec to finish loading,
 * so that later assertions see the settled form and not an intermediate one. Actions are applied
 * off the test thread, so tests wait for a state that reflects the last action before they assert.
 */
package com.bribenex.presentation.card

import app.address.data.CountryCodes2
import app.auth4.SessionSnapshot
import app.auth6.TokenResult
import app.card.AddressFormSpec
import app.card2.AdminAreaSelected
import app.card2.ApplyCardData
import app.card2.ApplyCardState
import app.card2.ApplyCardStep
import app.card2.CountrySelected
import app.card2.DetailChanged
import app.card2.PhoneChanged
import app.card2.PostalChanged
import app.card3.AddressLevel
import app.card3.Auto
import app.card3.CardApplyForm
import app.card3.CardHolderOverview
import app.card3.CardProduct
import app.card3.FieldEmptyState
import app.card3.FieldHiddenState
import app.card3.ListOf
import app.card4.AccountBundle
import app.card4.NotificationBundle
import app.card4.PaymentBundleA
import app.card4.PaymentBundleB
import app.card4.PaymentBundleC
import app.card4.ReportBundle
import app.card4.SessionBundle
import app.card4.SupportBundle
import app.di.DataLoader
import app.email.PayPasswordRepository2
import app.model.AppDispatchers
import app.model.CodeStatus
import app.network.result.BusinessError
import app.network.result.Failure
import app.network.result.Success
import app.session.ApiService
import app.session.SessionLease
import app.time.SystemClock2
import applycard.CodeSent
import applycard.CodeVerified
import applycard.DataLoaded
import applycard.VerifyCode
import applycard.VerifyCodeChanged
import applycard.AgreementChecked
import h6.SyncSource
import hashing.HashKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import legal.LegalLinks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import provider.CountryListProvider
import provider.ProductRepository

/** The address rules of the application form and the branches of its steps. */
@RunWith(RobolectricTestRunner::class)
class ApplyCardRulesTest {
    /**
     * Real dispatchers are used, so state changes are awaited through until instead of being read
     * straight after sendAction.
     */
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)

    /** No server call is made by these rules; one would fail the test. */
    private val noCalls = object : SyncSource {
        // error throws IllegalStateException, so any member that is reached ends that call at once
        // instead of returning made-up data.
        override suspend fun fetchState() = error("no call")
        override suspend fun fetchByKey(dialCode: String, phoneNumber: String) = error("no call")
        override suspend fun fetchLatest() = error("no call")
        override suspend fun checkAndSubmit() = error("no call")
        override suspend fun submitItem(form: CardApplyForm, reference: String) = error("no call")
        override suspend fun fetchRange(phoneNumber: String, smsCode: String) = error("no call")
    }

    /**
     * One fixed lease serves every read and every save. Persist and clear report false and version
     * matching reports true, so nothing the store does can replace or end this session.
     */
    private val session = object : ApiService {
        private val lease = SessionLease(1, "token", "satoken")
        override suspend fun currentState() = lease
        override suspend fun save(token: String, tokenName: String, snapshot: SessionSnapshot) = lease
        override suspend fun clearIfVersion(expectedVersion: Long?) = false
        override suspend fun persistIfVersion(snapshot: SessionSnapshot, expectedVersion: Long) = false
        override suspend fun matchesVersion(expectedVersion: Long) = true
        override suspend fun getToken() = lease.accessToken
        override suspend fun getSnapshot(): SessionSnapshot? = null
        override suspend fun getTokenName() = lease.refreshToken
    }

    /**
     * The only product in the loaded data. Its positional values pass unchanged into
     * ApplyCardData, and these tests need nothing more than its presence.
     */
    private val product = CardProduct(
        "P1001", "Virtual Visa Card", "VISA", 1, "USDT", "TEVAU", "5.00", "0.00", null, null, null, null, true, "USD", "0.00", "0.00",
    )

    /** A store whose page data is loaded: no card, no application, the app's countries. */
    private fun loadedStore(): ApplyCardStore {
        // The failing source backs every bundle that could reach the server, and the fixed session
        // backs the session and account bundles. The pay-password and legal-link dependencies come
        // from the global Koin container, so Koin must be started before these tests run, or
        // GlobalContext.get() throws.
        val store = ApplyCardStore(
            PaymentBundleB(noCalls, dispatchers), PaymentBundleC(noCalls, dispatchers), PaymentBundleA(noCalls, dispatchers),
            SessionBundle(session, dispatchers), AccountBundle(DataLoader(session), dispatchers),
            NotificationBundle(noCalls, dispatchers), SupportBundle(noCalls, dispatchers), ReportBundle(noCalls, HashKeys(), dispatchers),
            CountryListProvider(), AddressFormSpec(), ProductRepository(noCalls, dispatchers),
            TokenResult(PayPasswordRepository2(GlobalContext.get().get(named("rawClient")), GlobalContext.get().get()), dispatchers),
            SystemClock2(), LegalLinks(GlobalContext.get().get(), GlobalContext.get().get(), GlobalContext.get().get(), dispatchers, emptyMap()), CoroutineScope(SupervisorJob()), dispatchers,
        )
        // Built in place instead of fetched, so it reaches the store wrapped in Success and no
        // load call ever touches noCalls.
        val data = ApplyCardData(CardHolderOverview(null, 0, null), null, null, CountryCodes2.countryNames, listOf(product), "me@example.com")
        // Feeding the loaded result in as an action puts the store in its loaded state without
        // calling the source.
        store.sendAction(DataLoaded(Success(data)))
        return store
    }

    /**
     * Blocks the caller until the state flow emits a state that passes what, and returns that
     * state. withTimeout throws after ten seconds, so a condition that never holds fails the test
     * instead of hanging it.
     */
    private fun ApplyCardStore.until(what: (ApplyCardState) -> Boolean): ApplyCardState =
        runBlocking { withTimeout(10_000) { state.first(what) } }

    /**
     * Waits for all three conditions together. Checking the country alone could return a state
     * that still carries the previous country's spec or one whose spec is still loading.
     */
    private fun ApplyCardStore.rule(country: String): ApplyCardState {
        sendAction(CountrySelected(country))
        return until { it.country == country && it.addressSpec != null && !it.loadingAddressSpec }
    }

    @Test
    fun hongKongAndMacauChooseFromFixedListsAndFillTheCityThemselves() {
        // Hong Kong shows four fields. Its admin area comes from an 18-entry list whose first key
        // is HK-0, and its city is set automatically to HongKong instead of being typed.
        val hk = loadedStore().rule("HK")
        assertEquals(listOf(AddressLevel.COUNTRY, AddressLevel.ADMIN_AREA, AddressLevel.DETAIL, AddressLevel.POSTAL_CODE), hk.visibleFields)
        assertEquals(18, (hk.provinceField as ListOf).options.size)
        assertEquals("HK-0", (hk.provinceField as ListOf).options.first().key)
        assertEquals(Auto("HongKong"), hk.cityField)
        // The admin label key differs by country: district for HK here, parish for MO below.
        assertEquals("card.apply.label.admin.district", hk.addressSpec?.labels?.adminKey)

        // A second, fresh store, so Macau's rule is checked with nothing carried over from Hong
        // Kong.
        val mo = loadedStore().rule("MO")
        assertEquals(7, (mo.provinceField as ListOf).options.size)
        assertEquals(Auto("Macao"), mo.cityField)
        assertEquals("card.apply.label.admin.parish", mo.addressSpec?.labels?.adminKey)
    }

    @Test
    fun singaporeAsksForTheStreetAddressAndPostalCodeOnly() {
        // Singapore hides the admin area (FieldHiddenState) and fixes the city, which leaves three
        // visible fields.
        val sg = loadedStore().rule("SG")
        assertEquals(listOf(AddressLevel.COUNTRY, AddressLevel.DETAIL, AddressLevel.POSTAL_CODE), sg.visibleFields)
        assertEquals(FieldHiddenState, sg.provinceField)
        assertEquals(Auto("Singapore"), sg.cityField)
    }

    @Test
    fun aCountryWithoutARecordTakesTheDefaultFormWithTypedAdminAreaAndCity() {
        // US has no record, so AddressFormSpec.requiredFields serves both as the visible order
        // and, as a set, as the required fields. Province and city are left as empty fields to
        // type.
        val us = loadedStore().rule("US")
        assertEquals(AddressFormSpec.requiredFields, us.visibleFields)
        assertEquals(FieldEmptyState, us.provinceField)
        assertEquals(FieldEmptyState, us.cityField)
        assertEquals(AddressFormSpec.requiredFields.toSet(), us.addressSpec?.requiredFields)
    }

    @Test
    fun aCountryRecordOffersItsRegionsAndShowsCityAndDistrictOnceARegionIsChosen() {
        val store = loadedStore()
        // Before a region is chosen, NG shows four fields, with its regions as a list starting at
        // Abia.
        val ng = store.rule("NG")
        assertEquals(listOf(AddressLevel.COUNTRY, AddressLevel.ADMIN_AREA, AddressLevel.DETAIL, AddressLevel.POSTAL_CODE), ng.visibleFields)
        assertEquals("Abia", (ng.provinceField as ListOf).options.first().key)
        assertEquals("card.apply.label.admin.state", ng.addressSpec?.labels?.adminKey)
        // Choosing a region on the same store adds CITY and DISTRICT between ADMIN_AREA and
        // DETAIL, so the visible fields go from four to six.
        store.sendAction(AdminAreaSelected("Abia"))
        val chosen = store.until { it.province == "Abia" }
        assertEquals(listOf(AddressLevel.COUNTRY, AddressLevel.ADMIN_AREA, AddressLevel.CITY, AddressLevel.DISTRICT, AddressLevel.DETAIL, AddressLevel.POSTAL_CODE), chosen.visibleFields)
        assertEquals(FieldEmptyState, chosen.cityField)
    }

    @Test
    fun theAddressIsCompleteOnlyWithEveryRequiredFieldAndAPostalCodeOfFourToTenCharacters() {
        val store = loadedStore()
        store.rule("SG")
        // Waiting on the later postal-code change assumes the detail change sent before it has
        // also been applied.
        store.sendAction(DetailChanged("1 Raffles Place"))
        store.sendAction(PostalChanged("123"))
        val short = store.until { it.postalCode == "123" }
        // Three characters is below the four-to-ten range named by the test, so only the postal
        // code is invalid.
        assertFalse(short.isFieldValid(AddressLevel.POSTAL_CODE))
        assertTrue(short.isFieldValid(AddressLevel.DETAIL))
        // Six characters falls inside the range. With the detail set, every visible SG field,
        // country included, is now valid.
        store.sendAction(PostalChanged("048616"))
        val ok = store.until { it.postalCode == "048616" }
        assertTrue(ok.visibleFields.all { ok.isFieldValid(it) })
        // A lone space counts as empty detail, so blank text is rejected as well as the empty
        // string.
        store.sendAction(DetailChanged(" "))
        assertFalse(store.until { it.detail == " " }.isFieldValid(AddressLevel.DETAIL))
    }

    @Test
    fun aWrongCodeKeepsTheFirstStepAndAnExpiredOneMustBeRequestedAgain() {
        val store = loadedStore()
        // Sets up a verifiable first step: a phone, a successful CodeSent with 0L as its last
        // argument, a six-digit code and the accepted agreement. The test then waits for
        // canVerify.
        store.sendAction(PhoneChanged("61234567"))
        store.sendAction(CodeSent("+852", "61234567", Success(Unit), 0L))
        store.sendAction(VerifyCodeChanged("123456"))
        store.sendAction(AgreementChecked(true))
        store.until { it.canVerify }

        // A1003 leaves the step at MATERIALS and keeps both the typed code and the LIVE code
        // status, so the same code can be corrected and retried.
        store.sendAction(CodeVerified("+852", "61234567", Failure(BusinessError("A1003", "Wrong code"))))
        val wrong = store.until { it.errorCode == "A1003" }
        assertEquals(ApplyCardStep.MATERIALS, wrong.step)
        assertEquals("123456", wrong.verifyCode)
        assertEquals(CodeStatus.LIVE, wrong.codeStatus)

        // A1060 instead clears the typed code and resets the status to NONE, so canVerify stays
        // false until a new code is sent.
        store.sendAction(CodeVerified("+852", "61234567", Failure(BusinessError("A1060", "Challenge invalid"))))
        val spent = store.until { it.errorCode == "A1060" }
        assertEquals("", spent.verifyCode)
        assertEquals(CodeStatus.NONE, spent.codeStatus)
        assertFalse(spent.canVerify)
    }

    @Test
    fun aNewPhoneNumberDropsTheCodeAndTheResultOfTheOldNumber() {
        val store = loadedStore()
        store.sendAction(PhoneChanged("61234567"))
        store.sendAction(CodeSent("+852", "61234567", Success(Unit), 0L))
        store.until { it.codeStatus == CodeStatus.LIVE }
        // Changing the number resets the code status to NONE and the countdown to zero.
        store.sendAction(PhoneChanged("69876543"))
        val changed = store.until { it.phone == "69876543" }
        assertEquals(CodeStatus.NONE, changed.codeStatus)
        assertEquals(0, changed.countdown)

        // A success still tagged with the old number arrives after the change. It must not advance
        // the step.
        store.sendAction(CodeVerified("+852", "61234567", Success(Unit)))
        // VerifyCode is sent with no live code and an empty typed code.
        store.sendAction(VerifyCode)
        // This change gives until something to wait on. Once it is seen, the two earlier actions
        // have been handled.
        store.sendAction(VerifyCodeChanged("1"))
        val after = store.until { it.verifyCode == "1" }
        // The step is still MATERIALS and there is no error: the stale success was dropped and
        // VerifyCode changed nothing visible.
        assertEquals(ApplyCardStep.MATERIALS, after.step)
        assertNull(after.errorCode)
    }
}
