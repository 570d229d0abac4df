package app.form

/** The address form rules of the card application (app.card.AddressFormSpec). */
interface AddressSpec
