/*
 * Three pager styles; $ENTRIES caches the constant list once when the enum loads.
 */
package app.ui.pager;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PagerStyle {
   BUTTONS,
   PAGE_ARROWS,
   NONE;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   private PagerStyle() {
   }
}
