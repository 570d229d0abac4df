/*
 * An immutable pair of a resend delay and an expiry time in seconds, compared, hashed and printed
 * by both values.
 */
package auth.challenge;


public final class EmailChallenge {

    /** Seconds until a resend is allowed. */
    public final int resendAfterSeconds;

    /** Seconds until the challenge expires. */
    public final int expiresInSeconds;

    public EmailChallenge(int resendAfterSeconds, int expiresInSeconds) {
        this.resendAfterSeconds = resendAfterSeconds;
        this.expiresInSeconds = expiresInSeconds;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null o fails instanceof and returns false.
        if (!(o instanceof EmailChallenge)) {
            return false;
        }
        EmailChallenge emailChallenge = (EmailChallenge) o;
        return this.resendAfterSeconds == emailChallenge.resendAfterSeconds && this.expiresInSeconds == emailChallenge.expiresInSeconds;
    }

    @Override
    public final int hashCode() {
        // resendAfterSeconds is weighted by 31 and expiresInSeconds is added, so (30, 600) hashes
        // to 30*31 + 600 = 1530 and (600, 30) to 18630; swapping the two values changes the hash.
        return Integer.hashCode(this.expiresInSeconds) + (Integer.hashCode(this.resendAfterSeconds) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EmailChallenge(resendAfterSeconds=");
        sb.append(this.resendAfterSeconds);
        sb.append(", expiresInSeconds=");
        return androidx.datastore.preferences.protobuf.n_2.k(sb, this.expiresInSeconds, ')');
    }
}
