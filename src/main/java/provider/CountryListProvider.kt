package provider

import app.address.data.CountryCodes2
import app.model.CountryOption

/** The countries a card holder can live in, in the order the pickers list them. */
class CountryListProvider {
    operator fun invoke(): List<CountryOption> = CountryCodes2.countryNames
}
