/*
 * Trailing icon kinds for a KYC text field; TextFieldLambda stores one per call.
 */
package app.kyc.ui2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IconType {

   CHEVRON, CALENDAR, NONE;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
