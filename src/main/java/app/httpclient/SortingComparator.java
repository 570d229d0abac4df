/*
 * Comparator with two orderings: charsets by name for kind 0, otherwise pairs by their Float
 * second value.
 */
package app.httpclient;

import java.nio.charset.Charset;
import java.util.Comparator;

import app.cardapply.ui.ApiRequests;
import app.common.VersionUtils;

public final class SortingComparator implements Comparator {

    public final int kind;

    public SortingComparator(int i) {
        this.kind = i;
    }

    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // Names come from ApiRequests.charsetName, and VersionUtils.compareNullable does
                // the comparing.
                return VersionUtils.compareNullable(ApiRequests.charsetName((Charset) obj), ApiRequests.charsetName((Charset) obj2));
            // Any kind other than 0 lands here, and passing obj2 before obj is what reverses the
            // order.
            default:
                // Descending by the pair's second value
                return VersionUtils.compareNullable((Float) ((kotlin.Pair) obj2).getSecond(), (Float) ((kotlin.Pair) obj).getSecond());
        }
    }
}
