/*
 * Stateless type whose text names fixed weights: 1.0 for emoji, emoticon and text, 0.5 for ASCII.
 */
package app.filter;

public final class CountCalculateStrategy {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountCalculateStrategy)) {
            return false;
        }
        // Only constants are compared, so any two instances are equal.
        return Double.compare(1.0d, 1.0d) == 0 && Double.compare(1.0d, 1.0d) == 0 && Double.compare(0.5d, 0.5d) == 0 && Double.compare(1.0d, 1.0d) == 0;
    }

    @Override
    public final int hashCode() {
        // Same value for every instance, consistent with equals.
        return Double.hashCode(1.0d) + ((Double.hashCode(0.5d) + ((Double.hashCode(1.0d) + (Double.hashCode(1.0d) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "CountCalculateStrategy(emojiCount=1.0, emoticonCount=1.0, asciiCount=0.5, textCount=1.0)";
    }
}
