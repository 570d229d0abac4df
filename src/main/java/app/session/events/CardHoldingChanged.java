/*
 * Session event that records whether a card is held. Two instances are equal exactly when their
 * hasCard flags match, and hashCode and toString also use only that field.
 */
package app.session.events;

import threeds.SessionEvent;

public final class CardHoldingChanged implements SessionEvent {
    public final boolean hasCard;

    public CardHoldingChanged(boolean hasCard) {
        this.hasCard = hasCard;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof CardHoldingChanged) && this.hasCard == ((CardHoldingChanged) other).hasCard;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.hasCard);
    }

    public final String toString() {
        return "CardHoldingChanged(hasCard=" + this.hasCard + ')';
    }
}
