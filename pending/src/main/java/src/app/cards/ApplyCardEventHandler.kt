/*
 * Turns a raw value from a form field into a typed action for the apply-card store. The
 * constructor fixes which field a handler instance serves, and each call casts the value and sends
 * exactly one action.
 */
package app.cards

import app.card2.AddressChanged
import app.card2.AdminAreaTextChangedEvent
import app.card2.AgreementChanged
import app.card2.CityChangedEvent
import app.card2.DetailChangedEvent
import app.card2.DistrictChanged
import app.card2.EmailChanged
import app.card2.PhoneChanged
import app.card2.PostalChanged
import com.bribenex.presentation.card.ApplyCardStore

/**
 * Forwards a changed form value to [store] as the event selected by [eventType].
 */
class ApplyCardEventHandler(
    val store: ApplyCardStore,
    val eventType: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Codes 0 to 7 each select one field, and any other code, negatives included, falls
        // through to the district action. Code 0 casts the value to Boolean and every other code
        // casts it to String, so a null or mismatched value makes the cast throw before anything
        // is sent.
        when (eventType) {
            0 -> store.sendAction(AgreementChanged(value as Boolean))
            1 -> store.sendAction(AddressChanged(value as String))
            2 -> store.sendAction(PhoneChanged(value as String))
            3 -> store.sendAction(EmailChanged(value as String))
            4 -> store.sendAction(DetailChangedEvent(value as String))
            5 -> store.sendAction(PostalChanged(value as String))
            6 -> store.sendAction(AdminAreaTextChangedEvent(value as String))
            7 -> store.sendAction(CityChangedEvent(value as String))
            else -> store.sendAction(DistrictChanged(value as String))
        }
    }
}
