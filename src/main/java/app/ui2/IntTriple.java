/*
 * Immutable value holder for three ints with value-based equality, hashing and a brace-delimited
 * text form. equals and hashCode both use all three fields, so equal triples hash alike.
 */
package app.ui2;

import app.util.HashUtils;

public final class IntTriple {
    public final int first;
    public final int second;
    public final int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so instanceof here means the exact class.
        if (!(obj instanceof IntTriple)) {
            return false;
        }
        IntTriple intTriple = (IntTriple) obj;
        return this.first == intTriple.first && this.second == intTriple.second && this.third == intTriple.third;
    }

    @Override
    public final int hashCode() {
        // first is multiplied by 31 and combined with second through HashUtils.combineHash. The
        // hash of third is then added.
        return Integer.hashCode(this.third) + HashUtils.combineHash(this.second, Integer.hashCode(this.first) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        sb.append(this.first);
        sb.append(", ");
        sb.append(this.second);
        sb.append(", ");
        // The text starts as "{first, second, ", and the builder, third and '}' are handed to
        // HashUtils.appendTail to finish it.
        return HashUtils.appendTail(sb, this.third, '}');
    }
}
