/*
 * Immutable holder for one page of results: the items, page number, page size and total count,
 * with value-based equals, hashCode and toString.
 */
package app.paging;

import java.util.ArrayList;

public final class PageResult<T> {

    /**
     * Stored by reference, not copied, so later changes to the list change the results of equals
     * and hashCode.
     */
    public final ArrayList<T> items;

    public final int pageNum;

    public final int pageSize;

    public final long total;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof ignores the type argument, so pages of different element types compare equal
        // if their lists and numbers are equal.
        if (!(obj instanceof PageResult)) {
            return false;
        }
        PageResult other = (PageResult) obj;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!items.equals(other.items)) {
            return false;
        }
        if (pageNum != other.pageNum) {
            return false;
        }
        if (pageSize != other.pageSize) {
            return false;
        }
        return total == other.total;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(total) + A.a_2.d(pageSize, A.a_2.d(pageNum, items.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // The text starts with "Page(" rather than the class name.
        return A.a_2.n(new StringBuilder("Page(items=").append(items).append(", pageNum=").append(pageNum).append(", pageSize=").append(pageSize).append(", total="), total, ')');
    }

    public PageResult(ArrayList<T> items, int pageNum, int pageSize, long total) {
        this.items = items;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.total = total;
    }
}
