/*
 * Names the two date kinds a picker can target; ValueSetter writes them into state.
 */
package app.kyc.ui2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DocumentType {

   ID_EXPIRY, BIRTHDAY;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
