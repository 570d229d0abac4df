/*
 * Maps an integer code to an ApplyStatus through a chain of comparisons.
 */
package app.card3;

public final class ApplyStatusCompanion {
    /**
     * Codes 0 to 5 follow the enum order, so 4 gives CHANNEL_REJECTED. Any other value gives
     * UNKNOWN, and a null num throws on unboxing.
     */
    public static ApplyStatus fromCode(Integer num) {
        return num.intValue() == 0 ? ApplyStatus.NOT_SUBMITTED : num.intValue() == 1 ? ApplyStatus.PENDING_REVIEW : num.intValue() == 2 ? ApplyStatus.INTERNAL_REJECTED : num.intValue() == 3 ? ApplyStatus.SUBMITTED_TO_CHANNEL : num.intValue() == 4 ? ApplyStatus.CHANNEL_REJECTED : num.intValue() == 5 ? ApplyStatus.SUCCEEDED : ApplyStatus.UNKNOWN;
    }
}
