/*
 * Value holding two second counts, a resend delay and an expiry, with equality, hashing and text
 * built from both fields.
 */
package app.auth4;

public final class SendCodeMeta {
    public final int resendAfterSeconds;
    public final int expireInSeconds;

    public SendCodeMeta(int resendAfterSeconds, int expireInSeconds) {
        this.resendAfterSeconds = resendAfterSeconds;
        this.expireInSeconds = expireInSeconds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SendCodeMeta)) return false;
        SendCodeMeta that = (SendCodeMeta) o;
        return resendAfterSeconds == that.resendAfterSeconds && expireInSeconds == that.expireInSeconds;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself. For example, (30, 300) hashes to 31*30+300 =
        // 1230.
        int result = Integer.hashCode(resendAfterSeconds);
        result = 31 * result + Integer.hashCode(expireInSeconds);
        return result;
    }

    @Override
    public String toString() {
        // Example output: SendCodeMeta(resendAfterSeconds=30, expireInSeconds=300).
        return "SendCodeMeta(resendAfterSeconds=" + resendAfterSeconds + ", expireInSeconds=" + expireInSeconds + ")";
    }
}
