/*
 * Forwards each collected value to one callback, reading it according to the kind fixed at
 * construction: kind 0 resolves an error code and message to text, kind 1 maps a contact-support
 * outcome to localized text, and any other kind passes a tab's ordinal.
 */
package app.profile

import app.assets.ToastCodeMsg
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import app.result.ContactSupportEffect
import kotlinx.coroutines.flow.FlowCollector
import navigation.Tab

/**
 * Collector handler for Asset center.
 */
internal class ProfileEffectHandler(private val kind: Int, private val onResult: (Any?) -> Unit) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) { 
        if (kind == 0) { val e = value as ToastCodeMsg?
            if (e !is ToastCodeMsg) throw NoWhenBranchMatchedException()
            onResult(ErrorResolver.resolve(e.code, e.msg, LocalizedStrings::get)) 
        }
        else if (kind == 1) { val r = value as ContactSupportEffect
            onResult(when (r) { ContactSupportEffect.CopySucceeded -> LocalizedStrings.get("support.contact.copied"); ContactSupportEffect.CopyFailed -> LocalizedStrings.get("support.contact.copyFailed"); ContactSupportEffect.OpenFailed -> LocalizedStrings.get("support.contact.openFailed", "ops@mail.example") }) 
        }
        else { val t = value as Tab
            // Every kind besides 0 and 1, such as 2, reads a Tab.
            onResult(t.ordinal) 
        } 
    } 
}
