/*
 * Three sheet handle choices, with $ENTRIES caching the constant list at class load.
 */
package app.ui.pager;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SheetHandleStyle {
   DRAG_HANDLE,
   CLOSE_ICON,
   NONE;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   private SheetHandleStyle() {
   }
}
