/*
 * Immutable value object for a card application: product id, dial code and phone number, email,
 * billing address and the protocol-agreement flag. equals, hashCode and toString are written by
 * hand. hashCode and toString also fold in slots for a card type and a postal address that the
 * class has no fields for, so their output has more slots than equals compares.
 */
package app.card3;

public final class CardApplyForm {
    public final String cardProductId;
    public final String email;

    public final String dialCode;
    public final String phoneNumber;

    public final CardApplyBillingAddress billingAddress;


    /**
     * Compared by value in equals and hashed with Boolean.hashCode, which gives 1231 for true and
     * 1237 for false.
     */
    public final boolean protocolAgreed;

    public CardApplyForm(
            String cardProductId,
            String dialCode,
            String phoneNumber,
            String email,
            CardApplyBillingAddress billingAddress,
            boolean protocolAgreed
    ) {
        this.cardProductId = cardProductId;
        this.dialCode = dialCode;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.billingAddress = billingAddress;
        this.protocolAgreed = protocolAgreed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Any other type, including a subclass-free mismatch or null, is unequal; null fails
        // instanceof.
        if (!(obj instanceof CardApplyForm)) return false;

        CardApplyForm other = (CardApplyForm) obj;
        // Every field must match. The string fields and billingAddress are compared by calling
        // equals on this form's values, so those must be non-null here.
        return this.cardProductId.equals(other.cardProductId)
                && this.dialCode.equals(other.dialCode)
                && this.phoneNumber.equals(other.phoneNumber)
                && this.email.equals(other.email)
                && this.billingAddress.equals(other.billingAddress)
                && this.protocolAgreed == other.protocolAgreed;
    }

    @Override
    public int hashCode() {
        // cardType is always 1 and postalAddress is always null.
        int hash = cardProductId.hashCode();
        // The constant 1 sits where toString prints cardType, keeping hash order and printed order
        // alike.
        hash = hash * 31 + 1;
        hash = hash * 31 + dialCode.hashCode();
        hash = hash * 31 + phoneNumber.hashCode();
        hash = hash * 31 + email.hashCode();
        hash = hash * 31 + billingAddress.hashCode();
        // Adds 0 for the postal address slot, so protocolAgreed is still mixed in one position
        // later than the last real field.
        hash = hash * 31;
        hash = hash * 31 + Boolean.hashCode(protocolAgreed);
        return hash;
    }

    @Override
    public String toString() {
        // Prints under the name ApplyV2Form with cardType=1 and postalAddress=null as literal
        // text, so the output does not list the class name or its fields one to one.
        return "ApplyV2Form(cardProductId="
                + cardProductId
                + ", cardType=1, dialCode="
                + dialCode
                + ", phoneNumber="
                + phoneNumber
                + ", email="
                + email
                + ", billingAddress="
                + billingAddress
                + ", postalAddress=null, protocolAgreed="
                + protocolAgreed
                + ")";
    }
}
