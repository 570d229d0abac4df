/*
 * Holds a category number and its count as an immutable value, with equality and hashing over both
 * fields; Companion hands out CategoryCountDtoSerializer.INSTANCE.
 */
package app.dto;

import app.util.HashUtils;
import l9.c0_2;

@h9.g_2
public final class CategoryCountDto {

    public static final CategoryCountDtoCompanion Companion = new CategoryCountDtoCompanion();

    public final int category;

    public final long count;

    /**
     * seen0 is a bit mask of the supplied fields, and bits 0 and 1 must both be set (3, or for
     * example 7). Otherwise c0_2.k receives the mask, the required 3 and the serializer's e()
     * result, and the constructor then throws.
     */
    public CategoryCountDto(int seen0, int category, long count) {
        if ((seen0 & 3) == 3) {
            this.category = category;
            this.count = count;
        } else {
            c0_2.k(seen0, 3, CategoryCountDtoSerializer.INSTANCE.e());
            throw null;
        }
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CategoryCountDto)) return false;
        CategoryCountDto that = (CategoryCountDto) other;

        if (this.category != that.category) return false;
        if (this.count != that.count) return false;
        return true;
    }

    public final int hashCode() {
        int result;
        result = Integer.hashCode(this.category);
        result = result * 31 + Long.hashCode(this.count);
        return result;
    }

    public final String toString() {
        return HashUtils.appendField(new StringBuilder("CategoryCountDto(category=").append(this.category).append(", count="), this.count, ')');
    }
}
