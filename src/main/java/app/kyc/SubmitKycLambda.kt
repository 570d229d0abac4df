package app.kyc

import app.address.data.CountryCodes2
import com.bribenex.presentation.kyc.KycStore

// Loads the country list when none is known yet, then the KYC overview, and hands both to the store.
suspend fun submitKycLambda(state: KycState, store: KycStore) {
    // Countries are dispatched only when the state has none, so a loaded list is never replaced.
    if (state.countries.isEmpty()) {
        val countries = CountryCodes2.countryNames
        store.sendAction(CountriesLoaded(countries))
    }

    val overview = store.repository.getOverview()
    store.sendAction(OverviewLoaded(overview))
}
