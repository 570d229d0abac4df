/*
 * Tallies characters by kind (emoji, replacement, ASCII, non-ASCII) and turns the tallies into a
 * weighted length in which ASCII counts half. The counters are public and mutable, so callers fill
 * them in before reading weightedCount; equals, hashCode and toString treat the object as a value
 * over all six fields.
 */
package app.filter;

import util.HashUtils;

public final class AsciiHalfCharacterCounter {
    public int asciiCount;
    public int emojiCount;
    public boolean limit;
    public int nonAsciiCount;
    public int replacementCount;
    /**
     * Must be non-null before equals or hashCode is called, since both dereference it;
     * weightedCount never reads it.
     */
    public CountCalculateStrategy strategy;

    // Fixed weights: 1.0 per emoji, replacement and non-ASCII character, 0.5 per ASCII character.
    public final float weightedCount() {
        // Example: 3 ASCII, 2 non-ASCII and 1 emoji give 1.5 + 2 + 1 = 4.5, summed in double and
        // then narrowed to float.
        return (float) ((this.asciiCount * 0.5) + ((this.nonAsciiCount * 1.0) + ((this.replacementCount * 1.0) + (this.emojiCount * 1.0))));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AsciiHalfCharacterCounter) {
                AsciiHalfCharacterCounter asciiHalfCharacterCounter = (AsciiHalfCharacterCounter) obj;
                if (this.emojiCount != asciiHalfCharacterCounter.emojiCount || this.replacementCount != asciiHalfCharacterCounter.replacementCount || this.asciiCount != asciiHalfCharacterCounter.asciiCount || this.nonAsciiCount != asciiHalfCharacterCounter.nonAsciiCount || this.limit != asciiHalfCharacterCounter.limit || !this.strategy.equals(asciiHalfCharacterCounter.strategy)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the four counts and limit in a fixed order, then adds the strategy hash, matching
        // the fields equals compares.
        return this.strategy.hashCode() + HashUtils.mixBoolean(HashUtils.mixHash(this.nonAsciiCount, HashUtils.mixHash(this.asciiCount, HashUtils.mixHash(this.replacementCount, Integer.hashCode(this.emojiCount) * 31, 31), 31), 31), 31, this.limit);
    }

    @Override
    public final String toString() {
        return "AsciiHalfCharacterCounter(emojiCount=" + this.emojiCount + ", replacementCount=" + this.replacementCount + ", mAsciiCount=" + this.asciiCount + ", mNonAsciiCount=" + this.nonAsciiCount + ", isLimit=" + this.limit + ", strategy=" + this.strategy + ')';
    }
}
