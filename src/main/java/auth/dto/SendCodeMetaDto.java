/*
 * Holds two int fields, resendAfterSeconds and expireInSeconds, which default to 60 and 300, with
 * equality and hashing based on both.
 */
package auth.dto;

import app.util.HashUtils;

@kotlinx.serialization.Serializable
public final class SendCodeMetaDto {

    public static final CompanionSerializer Companion = new CompanionSerializer();
    public final int expireInSeconds;
    public final int resendAfterSeconds;

    /**
     * Bit 1 of i says that i2 is present and bit 2 says that i3 is; a clear bit keeps the default.
     * For example, i = 1, i2 = 30 and i3 = 900 give a resend of 30 and an expiry of 300.
     */
    public SendCodeMetaDto(int i, int i2, int i3) {
        if ((i & 1) == 0) {
            this.resendAfterSeconds = 60;
        } else {
            this.resendAfterSeconds = i2;
        }
        if ((i & 2) == 0) {
            this.expireInSeconds = 300;
        } else {
            this.expireInSeconds = i3;
        }
    }

    public SendCodeMetaDto() {
        this.resendAfterSeconds = 60;
        this.expireInSeconds = 300;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendCodeMetaDto)) {
            return false;
        }
        SendCodeMetaDto sendCodeMetaDto = (SendCodeMetaDto) obj;
        return this.resendAfterSeconds == sendCodeMetaDto.resendAfterSeconds && this.expireInSeconds == sendCodeMetaDto.expireInSeconds;
    }

    /**
     * With the defaults this is 300 + 60 * 31 = 2160.
     */
    public final int hashCode() {
        return Integer.hashCode(this.expireInSeconds) + (Integer.hashCode(this.resendAfterSeconds) * 31);
    }

    public final String toString() {
        return HashUtils.appendIntAndClose(new StringBuilder("SendCodeMetaDto(resendAfterSeconds=").append(this.resendAfterSeconds).append(", expireInSeconds="), this.expireInSeconds, ')');
    }
}
