/*
 * Turns an integer code into an AccountStatus by a linear scan of the enum entries.
 */
package app.card3;

import java.util.Iterator;

public final class AccountStatusCompanion {
    /**
     * Returns the first entry whose code equals num, skipping UNKNOWN. With no match the result is
     * UNKNOWN, so 3 gives CLOSED while 9 or -1 give UNKNOWN. A null num throws on intValue.
     */
    public static AccountStatus fromCode(Integer num) {
        AccountStatus accountStatus;
        Iterator<AccountStatus> iterator = AccountStatus.getEntries().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                accountStatus = null;
                break;
            }
            accountStatus = iterator.next();
            AccountStatus it = accountStatus;
            if (it.getCode() == num.intValue() && it != AccountStatus.UNKNOWN) {
                break;
            }
        }
        AccountStatus match = accountStatus;
        return match == null ? AccountStatus.UNKNOWN : match;
    }
}
