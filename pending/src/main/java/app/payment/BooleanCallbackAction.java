/*
 * Stores a kind number and one callback, and each call of a() passes the callback a fixed value
 * picked by kind, then returns v_2.a. Most kinds below 17 pass a Boolean, a FieldType entry,
 * CardAction.FREEZE or UNFREEZE, or an empty String. Kind 17 passes the int 0, and kinds 18 to 28
 * and all other kinds pass a Kyc singleton. Kind 2 instead passes the object held in N3.e0_2.O and
 * then updates two of its fields once the callback has run.
 */
package app.payment;

import C8.c_2;

import app.card2.CardAction;

import app.cards.FieldType;

import kyc.KycAddressInput;
import kyc.KycCountryInput;
import kyc.KycDocumentKind;
import kyc.KycEmailInput;
import kyc.KycFinalInput;
import kyc.KycIdentityType;
import kyc.KycPhoneInput;
import kyc.KycSelfieInput;
import kyc.KycTaxInput;

import n8.v_2;

public final class BooleanCallbackAction implements C8.a_2 {
    public final c_2 $callback;
    public final int kind;

    /**
     * The int argument becomes kind and picks the branch in a(). The callback is not checked for
     * null, and every branch invokes it, so a null callback fails on the first call.
     */
    public BooleanCallbackAction(int i, c_2 function1) {
        this.kind = i;
        this.$callback = function1;
    }

    @Override // C8.a_2
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.$callback.invoke(Boolean.FALSE);
                return v_2.a;
            case 1:
                this.$callback.invoke(Boolean.TRUE);
                return v_2.a;
            case 2:
                // Kind 2 passes the reference held in the static field, so the callback works on
                // the same instance that the next line reads.
                D3.r_2 colorState = N3.e0_2.O;
                this.$callback.invoke(colorState);
                // D3.q_2.k runs only after the callback returns and reads fields r, t, v and u.
                // This means w and x are derived from those fields as they stand after the
                // callback; the result's h goes to w and its i goes to x.
                n8.g_2 computeColors = D3.q_2.k(colorState.r, colorState.t, colorState.v, colorState.u);
                colorState.w = (D3.p_2) computeColors.h;
                colorState.x = (C3.e) computeColors.i;
                return v_2.a;
            case 3:
                this.$callback.invoke("");
                return v_2.a;
            case 4:
                this.$callback.invoke(FieldType.DIAL);
                return v_2.a;
            case 5:
                this.$callback.invoke(FieldType.COUNTRY);
                return v_2.a;
            case 6:
                this.$callback.invoke(FieldType.ADMIN_AREA);
                return v_2.a;
            case 7:
                this.$callback.invoke(FieldType.CITY);
                return v_2.a;
            case 8:
                this.$callback.invoke(FieldType.DISTRICT);
                return v_2.a;
            case 9:
                this.$callback.invoke(CardAction.FREEZE);
                return v_2.a;
            case 10:
                this.$callback.invoke(CardAction.UNFREEZE);
                return v_2.a;
            // Kinds 11 and 13 pass TRUE, and kinds 12, 14, 15 and 16 pass FALSE, the same values
            // as kinds 1 and 0. Kinds 20, 21, 22 and 24 all pass KycAddressInput.INSTANCE.
            case 11:
                this.$callback.invoke(Boolean.TRUE);
                return v_2.a;
            case 12:
                this.$callback.invoke(Boolean.FALSE);
                return v_2.a;
            case 13:
                this.$callback.invoke(Boolean.TRUE);
                return v_2.a;
            case 14:
                this.$callback.invoke(Boolean.FALSE);
                return v_2.a;
            case 15:
                this.$callback.invoke(Boolean.FALSE);
                return v_2.a;
            case 16:
                this.$callback.invoke(Boolean.FALSE);
                return v_2.a;
            case 17:
                this.$callback.invoke(0);
                return v_2.a;
            case 18:
                this.$callback.invoke(KycIdentityType.INSTANCE);
                return v_2.a;
            case 19:
                this.$callback.invoke(KycDocumentKind.INSTANCE);
                return v_2.a;
            case 20:
                this.$callback.invoke(KycAddressInput.INSTANCE);
                return v_2.a;
            case 21:
                this.$callback.invoke(KycAddressInput.INSTANCE);
                return v_2.a;
            case 22:
                this.$callback.invoke(KycAddressInput.INSTANCE);
                return v_2.a;
            case 23:
                this.$callback.invoke(KycSelfieInput.INSTANCE);
                return v_2.a;
            case 24:
                this.$callback.invoke(KycAddressInput.INSTANCE);
                return v_2.a;
            case 25:
                this.$callback.invoke(KycTaxInput.INSTANCE);
                return v_2.a;
            case 26:
                this.$callback.invoke(KycCountryInput.INSTANCE);
                return v_2.a;
            case 27:
                this.$callback.invoke(KycPhoneInput.INSTANCE);
                return v_2.a;
            case 28:
                this.$callback.invoke(KycEmailInput.INSTANCE);
                return v_2.a;
            // Any kind outside 0 to 28 lands here, negative ones included. For example, kind 29 or
            // kind -1 both pass KycFinalInput.INSTANCE.
            default:
                this.$callback.invoke(KycFinalInput.INSTANCE);
                return v_2.a;
        }
    }
}
