/*
 * Value object pairing a payload with product data, with priority fixed at Priority.DEFAULT, so
 * equality, hashing and text depend only on payload and productData.
 */
package events;

public final class EventRecord {
    public final y2.e payload;
    public final ProductData productData;

    public EventRecord(y2.e payload, ProductData productData) {
        this.payload = payload;
        this.productData = productData;
    }

    @Override
    public final boolean equals(Object rhs) {
        if (rhs == this) {
            return true;
        }
        if (!(rhs instanceof EventRecord)) {
            return false;
        }
        EventRecord other = (EventRecord) rhs;
        // The priority check compares DEFAULT with itself, so it is always true.
        return this.payload.equals(other.payload) && Priority.DEFAULT.equals(Priority.DEFAULT) && this.productData.equals(other.productData);
    }

    @Override
    public final int hashCode() {
        // The hash multiplies by 1000003 and XORs in payload, the fixed priority and productData
        // in turn; the int products wrap on overflow.
        int h = 1;
        h *= 1000003;
        h *= 1000003;
        h ^= this.payload.hashCode();
        h *= 1000003;
        h ^= Priority.DEFAULT.hashCode();
        return (h * 1000003) ^ this.productData.hashCode();
    }

    @Override
    public final String toString() {
        // code is always printed as null.
        return "Event{code=null, payload=" + this.payload + ", priority=" + Priority.DEFAULT + ", productData=" + this.productData + "}";
    }
}
