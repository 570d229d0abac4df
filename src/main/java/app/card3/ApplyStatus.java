/*
 * Card application states in declared order. ApplyStatusCompanion.fromCode maps codes 0 to 5 onto
 * the first six and anything else onto UNKNOWN.
 */
package app.card3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ApplyStatus {
    NOT_SUBMITTED,
    PENDING_REVIEW,
    INTERNAL_REJECTED,
    SUBMITTED_TO_CHANNEL,
    CHANNEL_REJECTED,
    SUCCEEDED,
    UNKNOWN;

    private static final EnumEntries<ApplyStatus> entries = EnumEntriesKt.enumEntries(values());
    public static final ApplyStatusCompanion Companion = new ApplyStatusCompanion();

    /**
     * True only for INTERNAL_REJECTED and CHANNEL_REJECTED.
     */
    public final boolean isRejected() {
        return this == INTERNAL_REJECTED || this == CHANNEL_REJECTED;
    }
}
