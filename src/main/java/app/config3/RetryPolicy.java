/*
 * Carries no fields, so equals treats every RetryPolicy as equal and hashCode returns one
 * constant.
 */
package app.config3;

public final class RetryPolicy {

    /**
     *      Fixed retry policy: 3 attempts, 300 ms backoff.
     */

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RetryPolicy)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 3*31 + Long.hashCode(300) = 93 + 300 = 393 for every instance.
        int result = Integer.hashCode(3) * 31;
        return Long.hashCode(300L) + result;
    }

    @Override
    public final String toString() {
        return "RetryPolicy(maxAttempts=3, backoffMs=300)";
    }
}
