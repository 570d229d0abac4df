/*
 * Holds four mutable character tallies and turns them into a whole-number length in which ASCII
 * counts half; equality and hashing cover all four counts.
 */
package app.filter;

import util.HashUtils;

public final class CharacterCountInfo {
    public int asciiCount;
    public int emojiCount;
    public int emoticonCount;
    public int textCount;

    // The weights are fixed (ASCII counts half); the strategy argument is not read.
    public final int ceilTotal(CountCalculateStrategy countCalculateStrategy) {
        // Each term is rounded up on its own before summing, e.g. 3 ASCII, 1 emoji and 2 text give
        // ceil(1.5) = 2, so 2 + 1 + 2 = 5.
        return (int) (Math.ceil(this.emojiCount * 1.0) + Math.ceil(this.emoticonCount * 1.0) + Math.ceil(this.textCount * 1.0) + Math.ceil(this.asciiCount * 0.5));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and objects of other types give false.
        if (!(obj instanceof CharacterCountInfo)) {
            return false;
        }
        CharacterCountInfo characterCountInfo = (CharacterCountInfo) obj;
        return this.emojiCount == characterCountInfo.emojiCount && this.emoticonCount == characterCountInfo.emoticonCount && this.asciiCount == characterCountInfo.asciiCount && this.textCount == characterCountInfo.textCount;
    }

    @Override
    public final int hashCode() {
        // Reads all four counts, so it stays consistent with equals.
        return Integer.hashCode(this.textCount) + HashUtils.mixHash(this.asciiCount, HashUtils.mixHash(this.emoticonCount, Integer.hashCode(this.emojiCount) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "CharacterCountInfo(emojiCount=" + this.emojiCount + ", emoticonCount=" + this.emoticonCount + ", asciiCount=" + this.asciiCount + ", textCount=" + this.textCount + ')';
    }
}
